// Stand-in for the Twitter Android library's TwitterApp class: logs in at once as a local user and
// keeps posted statuses in memory, with no web dialog and no network.
package com.twitter.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import android.content.Context;

public class TwitterApp {

	/** User name of the local login. */
	public static final String USER_NAME = "localuser";

	/** The statuses posted so far. */
	public static final List<String> statuses = Collections.synchronizedList(new ArrayList<String>());

	/** When set, updateStatus throws it, as a failed network call would. */
	public static Exception failure;

	private final TwitterSession session;
	private TwitterDialogListener listener;

	public TwitterApp(Context context, String consumerKey, String consumerSecret) {
		// consumerKey and consumerSecret are ignored; the real class signs its OAuth requests with
		// them.
		session = new TwitterSession(context);
	}

	public void setListener(TwitterDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores a local token and user name, then reports completion on the calling thread.
	 */
	public void authorize() {
		session.storeAccessToken("local-" + UUID.randomUUID(), USER_NAME);
		listener.onComplete(USER_NAME);
	}

	public boolean hasAccessToken() {
		return session.getAccessToken() != null;
	}

	public String getUsername() {
		return session.getUsername();
	}

	public void resetAccessToken() {
		session.resetAccessToken();
	}

	/**
	 * Posts a status. Fails when not logged in, when the text is over 140 characters or when the
	 * same text was already posted.
	 */
	public void updateStatus(String status) throws Exception {
		if (failure != null) {
			throw failure;
		}
		if (!hasAccessToken()) {
			throw new Exception("not authorized");
		}
		if (status.length() > 140) {
			throw new Exception("Status is over 140 characters.");
		}
		synchronized (statuses) {
			if (statuses.contains(status)) {
				throw new Exception("Status is a duplicate.");
			}
			statuses.add(status);
		}
	}

	/**
	 * Told how the login ended.
	 */
	public static interface TwitterDialogListener {

		public void onComplete(String value);

		public void onError(String value);
	}
}
