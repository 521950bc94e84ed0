package com.ebay.half.com.custom.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

/** SKELETON: replaced by the product issue. */
public class Carousel extends CarouselAdapter<SpinnerAdapter> {
	private SpinnerAdapter adapter;

	public Carousel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(SpinnerAdapter adapter) {
		this.adapter = adapter;
	}

	public SpinnerAdapter getAdapter() {
		return adapter;
	}

	public void setSelection(int position) {
	}
}
