/*
 * Turns every adapter item into a child at once. Sizes and positions come only from
 * selectedPosition: onMeasure makes the selected child larger, and onLayout places the others by
 * their circular distance from it. All touches go to a GestureDetector, which turns taps and
 * flings into setSelection and long presses into fireItemLongClick. setSelection stores the
 * position, asks for a new layout and notifies the selection listener. setAdapter has to come
 * first, because positions are checked against the child count.
 */
package com.ebay.half.com.custom.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SpinnerAdapter;

/**
 * A circular selector of the adapter's CarouselImageViews. The selected item stands large in the
 * middle and the others follow on both sides by their distance from it around the circle, lower
 * positions to the right. A tap selects an item, a fling selects the neighbour it brings in, and a
 * long press goes to the long-click listener.
 */
public class Carousel extends CarouselAdapter<SpinnerAdapter> {

	/** Space between two items, in pixels. */
	private static final int GAP = 8;

	private SpinnerAdapter adapter;
	private int selectedPosition = 0;
	private final GestureDetector gestureDetector;

	public Carousel(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event lets onTouchEvent return true, so the detector keeps
				// getting the gesture; without it no tap, fling or long press would be recognised.
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				CarouselImageView item = itemAt(e);
				// A tap on the item already selected does nothing, so the selection callback does
				// not fire again.
				if (item != null && item.getIndex() != selectedPosition) {
					setSelection(item.getIndex());
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				int count = getChildCount();
				// With one item or none, a fling has nothing to bring in.
				if (count > 1) {
					// Moving the finger left brings in the item on the right, the lower position.
					setSelection((selectedPosition + (e2.getX() < e1.getX() ? count - 1 : 1)) % count);
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				CarouselImageView item = itemAt(e);
				if (item != null) {
					fireItemLongClick(item, item.getIndex());
				}
			}
		});
	}

	@Override
	public SpinnerAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Shows the adapter's views as the items, the first one selected.
	 */
	public void setAdapter(SpinnerAdapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		// Nothing is recycled: each item's view is created with a null convertView and added in
		// adapter order.
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		selectedPosition = 0;
		requestLayout();
	}

	/**
	 * Selects the item at this position and reports it to the selection listener, also when it
	 * was selected already.
	 */
	public void setSelection(int position) {
		if (position < 0 || position >= getChildCount()) {
			return;
		}
		selectedPosition = position;
		// A new layout is needed because both child sizes and positions depend on
		// selectedPosition.
		requestLayout();
		fireItemSelected(getChildAt(position), position);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			// The selected item gets the full height, the others two thirds; widths are 3:4.
			int itemHeight = i == selectedPosition ? height : height * 2 / 3;
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemHeight * 3 / 4, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		// Horizontal centre of the view's full width; horizontal padding is not taken into
		// account.
		int centreX = (r - l) / 2;
		int centreY = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom()) / 2;
		int selectedWidth = getChildAt(selectedPosition).getMeasuredWidth();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			// Distance from the selected item around the circle, from -count/2 to count/2.
			int distance = ((i - selectedPosition) % count + count) % count;
			if (distance > count / 2) {
				distance -= count;
			}
			int x = centreX;
			if (distance != 0) {
				// Half the selected width, then one full slot for each item between, then half
				// this item. Example: selected 90 wide, neighbours 60 wide, distance 2 give
				// 45+8+68+30 = 151 px from the centre.
				int offset = selectedWidth / 2 + GAP + (Math.abs(distance) - 1) * (width + GAP) + width / 2;
				x = distance > 0 ? centreX - offset : centreX + offset;
			}
			child.layout(x - width / 2, centreY - height / 2, x + width / 2, centreY + height / 2);
		}
	}

	/**
	 * The item under the touch, or null.
	 */
	private CarouselImageView itemAt(MotionEvent e) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Uses the bounds from the last layout; where items overlap, the lowest child index
			// wins.
			if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
					&& e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
				return (CarouselImageView) child;
			}
		}
		return null;
	}
}
