/*
 * PopupWindow that holds the inflated search_bar_popup. Only its SearchButton and
 * SearchcategoryButton are wired here, and each forwards its id to one listener. Unlike the
 * category popup, it fills the full width and stays open after a category tap.
 */
package com.ebay.half.com.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ebay.half.com.R;

/**
 * Search popup opened below the header search button (layout search_bar_popup): the search field
 * with its go button, the inline category chooser and the autocomplete list. The screen binds the
 * layout in onContainerAdded and handles the go and category buttons in onItemClick.
 */
public class SearchQuickAction extends PopupWindow implements View.OnClickListener {

	private final View container;
	private OnActionItemClickListener listener;

	public SearchQuickAction(Context context) {
		super(context);
		container = LayoutInflater.from(context).inflate(R.layout.search_bar_popup, null);
		setContentView(container);
		// FILL_PARENT makes the popup as wide as the window it drops into.
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable so the search field takes the keyboard; a touch outside closes the popup.
		setFocusable(true);
		setInputMethodMode(INPUT_METHOD_NEEDED);
		setOutsideTouchable(true);
		container.findViewById(R.id.SearchButton).setOnClickListener(this);
		container.findViewById(R.id.SearchcategoryButton).setOnClickListener(this);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Hands the layout to the listener, then shows the popup below the anchor.
	 */
	public void show(View anchor) {
		if (listener != null) {
			// Called on every show, so the listener binds the same layout again each time the
			// popup opens.
			listener.onContainerAdded(container);
		}
		showAsDropDown(anchor);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The listener runs before the dismiss below, so it can still read the search field
			// while the popup is showing.
			listener.onItemClick(v.getId(), v);
		}
		// A search opens another screen; the category button only toggles the chooser in place.
		if (v.getId() == R.id.SearchButton) {
			dismiss();
		}
	}

	public static interface OnActionItemClickListener {
		/** v is the clicked button, SearchButton or SearchcategoryButton. */
		public void onItemClick(int actionId, View v);

		/** Called with the popup's root LinearLayout before it shows. */
		public void onContainerAdded(View containerView);
	}
}
