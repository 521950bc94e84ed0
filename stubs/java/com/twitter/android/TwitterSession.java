// Stand-in for the Twitter Android library's TwitterSession class: keeps the login's access
// token and user name in the app's private preferences.
package com.twitter.android;

import android.content.Context;
import android.content.SharedPreferences;

public class TwitterSession {

	private static final String KEY = "twitter-session";
	private static final String TOKEN = "access_token";
	private static final String USER_NAME = "user_name";

	private final SharedPreferences sharedPref;

	public TwitterSession(Context context) {
		sharedPref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
	}

	/** Stores a login; used by TwitterApp. */
	void storeAccessToken(String token, String username) {
		sharedPref.edit().putString(TOKEN, token).putString(USER_NAME, username).commit();
	}

	public void resetAccessToken() {
		sharedPref.edit().remove(TOKEN).remove(USER_NAME).commit();
	}

	/** The stored token, or null when not logged in. */
	public String getAccessToken() {
		return sharedPref.getString(TOKEN, null);
	}

	/** The stored user name, or "" when not logged in. */
	public String getUsername() {
		return sharedPref.getString(USER_NAME, "");
	}
}
