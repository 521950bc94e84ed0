package com.ebay.half.com.custom;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/** SKELETON: replaced by the search issue. */
public class SearchQuickAction extends PopupWindow {
	public SearchQuickAction(Context context) {
		super(context);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
	}

	public void show(View anchor) {
	}

	public static interface OnActionItemClickListener {
		public void onItemClick(int actionId, View v);

		public void onContainerAdded(View containerView);
	}
}
