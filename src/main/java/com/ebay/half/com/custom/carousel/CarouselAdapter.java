package com.ebay.half.com.custom.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/** SKELETON: replaced by the product issue. */
public abstract class CarouselAdapter<T extends Adapter> extends FrameLayout {
	public CarouselAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
	}

	public interface OnItemSelectedListener {
		void onItemSelected(CarouselAdapter<?> parent, View view, int position, long id);

		void onNothingSelected(CarouselAdapter<?> parent);
	}

	public interface OnItemLongClickListener {
		boolean onItemLongClick(CarouselAdapter<?> parent, View view, int position, long id);
	}
}
