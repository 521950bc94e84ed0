/*
 * Keeps the Facebook session in the private "facebook-session" preferences as a token string and
 * an expiry long. save opens its own editor from the given context. The other members use the
 * static preferences and editor set by the constructor, so an instance must be built first;
 * FacebookLogin's constructor does this.
 */
package com.ebay.half.com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.facebook.android.Facebook;

public class SessionStore {

	private static SharedPreferences sharedPref;
	private static Editor editor;

	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String KEY = "facebook-session";
	private static final String FB_USER_NAME = "user_name";

	public SessionStore(Context mContext) {
		sharedPref = mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		editor = sharedPref.edit();
	}

	public static boolean save(Facebook session, Context context) {

		editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.putLong(EXPIRES, session.getAccessExpires());
		// commit writes synchronously and returns false if the values could not be stored.
		return editor.commit();
	}

	public static boolean restore(Facebook session, Context context) {
		// A missing token restores as null and a missing expiry as 0; isSessionValid then decides
		// the result.
		session.setAccessToken(sharedPref.getString(TOKEN, null));
		session.setAccessExpires(sharedPref.getLong(EXPIRES, 0));
		return session.isSessionValid();
	}

	public static void clear(Context context) {
		editor.clear();
		editor.commit();
	}

	public String getUserName() {
		return sharedPref.getString(FB_USER_NAME, "");
	}

	public static void setUserName(String userName) {
		editor.putString(FB_USER_NAME, userName);
	}

	public static String getAccessToken() {
		// Returns null when no token has been saved.
		String accessToken = sharedPref.getString(TOKEN, null);
		if (accessToken != null) {
			return accessToken;
		} else {
			return null;
		}
	}
}
