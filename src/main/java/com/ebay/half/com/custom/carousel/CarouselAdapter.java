/*
 * Abstract ViewGroup base for Carousel. It keeps one selection listener and one long-click
 * listener. Subclasses report events through fireItemSelected and fireItemLongClick, which add
 * this view and the adapter's item id for the position. getAdapter must be non-null whenever a
 * listener is set and an event fires, because the id is read from it.
 */
package com.ebay.half.com.custom.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view group whose children come from an adapter; it holds the selection and long-press
 * listeners of the carousel.
 */
public abstract class CarouselAdapter<T extends Adapter> extends ViewGroup {

	private OnItemSelectedListener onItemSelectedListener;
	private OnItemLongClickListener onItemLongClickListener;

	/**
	 * Called when an item of the carousel is selected.
	 */
	public interface OnItemSelectedListener {
		void onItemSelected(CarouselAdapter<?> parent, View view, int position, long id);

		void onNothingSelected(CarouselAdapter<?> parent);
	}

	/**
	 * Called when an item of the carousel is pressed and held.
	 */
	public interface OnItemLongClickListener {
		boolean onItemLongClick(CarouselAdapter<?> parent, View view, int position, long id);
	}

	public CarouselAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract T getAdapter();

	/**
	 * Replaces any earlier listener; passing null turns the event off.
	 */
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	/**
	 * Tells the selection listener, if any, that the item at this position is selected.
	 */
	protected void fireItemSelected(View view, int position) {
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(this, view, position, getAdapter().getItemId(position));
		}
	}

	/**
	 * Hands a long press on an item to the long-click listener; false when there is none.
	 */
	protected boolean fireItemLongClick(View view, int position) {
		// Short-circuits, so without a listener the adapter is never asked for an id; otherwise it
		// returns the listener's own answer.
		return onItemLongClickListener != null
				&& onItemLongClickListener.onItemLongClick(this, view, position, getAdapter().getItemId(position));
	}
}
