package com.ebay.half.com.custom;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/** SKELETON: replaced by the search issue. */
public class SearchCategoryAction extends PopupWindow {
	public SearchCategoryAction(Context context) {
		super(context);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
	}

	public void show(View anchor) {
	}

	public View getRootView() {
		return null;
	}

	public static interface OnActionItemClickListener {
		public void onItemClick(int id, View v);

		public void onContainerAdded(View parent);
	}
}
