/*
 * LinearLayout that, once inflated, finds its panelContent child and makes a click on panelHandle
 * switch that content between VISIBLE and GONE, so hidden content takes up no layout space.
 */
package com.ebay.half.com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ebay.half.com.R;

/**
 * A sliding drawer: a handle (R.id.panelHandle) and the content (R.id.panelContent) it opens and
 * closes. Tapping the handle shows or hides the content.
 */
public class Panel extends LinearLayout {

	private View content;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Looked up here because the children exist only after inflation, not in the constructor.
		content = findViewById(R.id.panelContent);
		findViewById(R.id.panelHandle).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				content.setVisibility(content.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
	}
}
