/*
 * Builds cancelable, indeterminate progress dialogs that show the app's own progress_dialog
 * layout; callers get a new one from getInstance.
 */
package com.ebay.half.com.custom;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.ebay.half.com.R;

public class CustomProgressDialog extends ProgressDialog {

	private static CancelEventListener listener = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so this layout replaces the progress view that ProgressDialog
		// sets up.
		setContentView(R.layout.progress_dialog);
	}

	public interface CancelEventListener {
		void onCancelButtonClicked();
	}

	private CustomProgressDialog(Context context) {
		super(context);
		this.setIndeterminate(true);
		this.setCancelable(true);
	}

	/**
	 * Each call builds a new dialog; earlier dialogs are not dismissed here.
	 */
	public static CustomProgressDialog getInstance(Context context) {
		return new CustomProgressDialog(context);
	}	
}
