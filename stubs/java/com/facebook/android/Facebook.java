// Stand-in for the Facebook Android SDK's Facebook class: a local session with no dialog and no
// network. authorize grants a token at once.
package com.facebook.android;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Holds the access token and its expiry time in milliseconds (0 means no expiry).
 */
public class Facebook {

	/** How long a token from authorize stays valid: one day. */
	private static final long TOKEN_LIFETIME = 24L * 60 * 60 * 1000;

	private String accessToken;
	private long accessExpires;

	/**
	 * The app id is ignored; the real constructor throws IllegalArgumentException when it is null.
	 */
	public Facebook(String appId) {
	}

	/**
	 * Grants a local token and reports completion on the calling thread.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = "local-" + UUID.randomUUID();
		accessExpires = System.currentTimeMillis() + TOKEN_LIFETIME;
		listener.onComplete(new Bundle());
	}

	/**
	 * authorize never starts another activity, so there is no result to take.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/**
	 * Sends nothing and always returns "true"; the real logout asks the server to expire the
	 * session.
	 */
	public String logout(Context context) throws MalformedURLException, IOException {
		accessToken = null;
		accessExpires = 0;
		return "true";
	}

	/**
	 * Told how the login ended.
	 */
	public static interface DialogListener {

		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
