/*
 * Abstract Facebook SDK RequestListener whose four failure callbacks only log the exception
 * message under the "Facebook" tag; the state object passed with the request is ignored.
 * Subclasses supply onComplete and can override any failure they need to show to the user.
 */
package com.ebay.half.com.facebook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import android.util.Log;

import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.FacebookError;

/**
 * A request listener that logs the failures; subclasses handle the response.
 */
public abstract class BaseRequestListener implements RequestListener {

	private static final String TAG = "Facebook";

	public void onFacebookError(FacebookError e, Object state) {
		Log.e(TAG, e.getMessage());
	}

	public void onFileNotFoundException(FileNotFoundException e, Object state) {
		Log.e(TAG, e.getMessage());
	}

	public void onIOException(IOException e, Object state) {
		Log.e(TAG, e.getMessage());
	}

	public void onMalformedURLException(MalformedURLException e, Object state) {
		Log.e(TAG, e.getMessage());
	}
}
