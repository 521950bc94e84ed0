/*
 * Abstract Facebook SDK DialogListener that logs both kinds of error under the "Facebook" tag and
 * ignores cancellation, leaving onComplete to subclasses.
 */
package com.ebay.half.com.facebook;

import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

/**
 * A dialog listener that logs the failures; subclasses handle completion.
 */
public abstract class BaseDialogListener implements DialogListener {

	private static final String TAG = "Facebook";

	public void onFacebookError(FacebookError e) {
		Log.e(TAG, e.getMessage());
	}

	public void onError(DialogError e) {
		Log.e(TAG, e.getMessage());
	}

	public void onCancel() {
	}
}
