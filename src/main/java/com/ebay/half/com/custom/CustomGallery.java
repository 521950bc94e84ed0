/*
 * A Gallery that also reports horizontal swipes: it records the finger's x on touch-down and, on
 * touch-up, tells the listener the direction if the finger moved more than 50 pixels, then lets
 * Gallery handle the event as usual.
 */
package com.ebay.half.com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class CustomGallery extends Gallery {

	private float downX, upX;
	/**
	 * Call setListener before any swipe passes the threshold, since the listener is called without
	 * a null check.
	 */
	private TouchListener listener = null;

	public static final int SWIPE_LEFT_TO_RIGHT = 1;
	public static final int SWIPE_RIGHT_TO_LEFT = 2;

	public static final int MINIMUM_SWIPE_THRESHOLD_LEFT = 50;
	public static final int MINIMUM_SWIPE_THRESHOLD_RIGHT = -50;
	
	public interface TouchListener {
		public void onActionUp(int swipeDirection);
	}

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			upX = event.getX();

			// With down at 300 and up at 200, the difference is 100, above 50, giving
			// SWIPE_RIGHT_TO_LEFT; a difference of exactly 50 or 0 fires nothing.
			float difference = downX - upX;

			if (difference > 0) {
				if (difference > MINIMUM_SWIPE_THRESHOLD_LEFT) {
					listener.onActionUp(SWIPE_RIGHT_TO_LEFT);
				}
			} else if (difference < 0) {
				if (difference < MINIMUM_SWIPE_THRESHOLD_RIGHT) {
					listener.onActionUp(SWIPE_LEFT_TO_RIGHT);
				}
			}
		}

		return super.onTouchEvent(event);
	}

	public void setListener(TouchListener listener) {
		this.listener = listener;
	}
}
