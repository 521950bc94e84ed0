package com.ebay.half.com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** SKELETON: replaced by the product issue. */
public class Panel extends LinearLayout {
	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
