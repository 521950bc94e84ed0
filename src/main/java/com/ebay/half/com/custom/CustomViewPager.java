/*
 * A ViewPager that tells a listener which way the finger moved on each touch-up it handles, then
 * passes every event on to ViewPager. The start x is recorded in onInterceptTouchEvent, on
 * touch-down and on each move seen there, and onTouchEvent compares the up x against it.
 */
package com.ebay.half.com.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	private float downX, upX;
	private TouchListener listener = null;

	public static final int SWIPE_LEFT_TO_RIGHT = 1;
	public static final int SWIPE_RIGHT_TO_LEFT = 2;

    public interface TouchListener {
        public void onActionUp(int swipeDirection);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();

            float difference = downX - upX;
           	// No threshold applies: with downX at 200 and up at 260 the difference is -60, giving
           	// SWIPE_LEFT_TO_RIGHT; a difference of 0 reports SWIPE_RIGHT_TO_LEFT. The listener
           	// must be set first.
           	listener.onActionUp(difference < 0 ? SWIPE_LEFT_TO_RIGHT : SWIPE_RIGHT_TO_LEFT);
        }
		return super.onTouchEvent(event);
	}
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// downX is the x of the touch start, then of the last move seen while intercepting, so
			// the difference runs from there.
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
    	return super.onInterceptTouchEvent(event);
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }
}
