package com.ebay.half.com.custom.carousel;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image of the carousel that knows its position in the adapter.
 */
public class CarouselImageView extends ImageView {

	private int index;

	/**
	 * index keeps its default 0 until setIndex is called; Carousel reads it for taps and long
	 * presses instead of the child order.
	 */
	public CarouselImageView(Context context) {
		super(context);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
