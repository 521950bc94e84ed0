/*
 * PopupWindow that inflates home_category_selector once and sends clicks on its five category
 * buttons to one OnActionItemClickListener. It dismisses itself after every click. show first
 * passes the root layout to onContainerAdded so the screen can bind it, then drops the popup below
 * the anchor.
 */
package com.ebay.half.com.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ebay.half.com.R;

/**
 * Category chooser opened from the home search bar (layout home_category_selector): everything,
 * books, music, movies and games. A tap reports the button and closes the popup; the screen
 * applies the choice in its dismiss listener.
 */
public class SearchCategoryAction extends PopupWindow implements View.OnClickListener {

	/**
	 * Every id here is looked up in the inflated layout by the constructor; a missing id gives
	 * findViewById a null result and makes the constructor throw.
	 */
	private static final int[] CATEGORY_BUTTONS = { R.id.category_everything,
			R.id.category_books, R.id.category_music, R.id.category_movies,
			R.id.category_games };

	private final View root;
	private OnActionItemClickListener listener;

	public SearchCategoryAction(Context context) {
		super(context);
		root = LayoutInflater.from(context).inflate(R.layout.home_category_selector, null);
		setContentView(root);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable so Back and a touch outside close it.
		setFocusable(true);
		setOutsideTouchable(true);
		for (int id : CATEGORY_BUTTONS) {
			root.findViewById(id).setOnClickListener(this);
		}
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Hands the layout to the listener, then shows the popup below the anchor.
	 */
	public void show(View anchor) {
		if (listener != null) {
			listener.onContainerAdded(root);
		}
		showAsDropDown(anchor);
	}

	/**
	 * The popup's root RelativeLayout, which holds tracks and the home_category_selector buttons.
	 */
	public View getRootView() {
		return root;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onItemClick(v.getId(), v);
		}
		// Dismissed even when no listener is set, so the popup never stays open after a choice.
		dismiss();
	}

	public static interface OnActionItemClickListener {
		/** v is the clicked category button. */
		public void onItemClick(int id, View v);

		public void onContainerAdded(View parent);
	}
}
