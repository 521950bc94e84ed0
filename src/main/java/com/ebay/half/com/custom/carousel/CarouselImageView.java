package com.ebay.half.com.custom.carousel;

import android.content.Context;
import android.widget.ImageView;

/** SKELETON: replaced by the product issue. */
public class CarouselImageView extends ImageView {
	public CarouselImageView(Context context) {
		super(context);
	}

	public void setIndex(int index) {
	}
}
