// Stand-in for the Facebook Android SDK's AsyncFacebookRunner class: answers the graph requests
// the app makes ("me", posting to "me/feed") from memory, on a background thread.
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;

/**
 * Runs each request on a new thread and hands the answer and the state object to the listener.
 */
public class AsyncFacebookRunner {

	/** Fixed name of the local user. */
	public static final String USER_NAME = "Local User";

	/**
	 * The posts made to "me/feed", each the request parameters.
	 */
	public static final List<Bundle> posts = Collections.synchronizedList(new ArrayList<Bundle>());

	/** When set, each request reports it as its I/O failure instead of answering. */
	public static IOException failure;

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(String graphPath, RequestListener listener) {
		request(graphPath, new Bundle(), "GET", listener, null);
	}

	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final RequestListener listener, final Object state) {
		new Thread() {
			@Override
			public void run() {
				// Only onIOException and onComplete are ever called here; the real runner also
				// calls onFileNotFoundException and onMalformedURLException when its HTTP request
				// fails in those ways.
				if (failure != null) {
					listener.onIOException(failure, state);
					return;
				}
				listener.onComplete(answer(graphPath, parameters, httpMethod), state);
			}
		}.start();
	}

	private String answer(String graphPath, Bundle parameters, String httpMethod) {
		if (facebook.getAccessToken() == null) {
			return error("An active access token is required");
		}
		try {
			if ("POST".equals(httpMethod) && "me/feed".equals(graphPath)) {
				posts.add(new Bundle(parameters));
				return new JSONObject().put("id", "post-" + posts.size()).toString();
			}
			if ("me".equals(graphPath)) {
				return new JSONObject().put("id", "1").put("name", USER_NAME).toString();
			}
		} catch (JSONException e) {
			return error(e.getMessage());
		}
		// Every other path or method gets this error answer, where the real Graph API serves many
		// more.
		return error("Unknown path: " + graphPath);
	}

	private static String error(String message) {
		try {
			return new JSONObject().put("error", new JSONObject().put("message", message)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Told the answer to a request, on the request's thread.
	 */
	public static interface RequestListener {

		public void onComplete(String response, Object state);

		public void onIOException(IOException e, Object state);

		public void onFileNotFoundException(FileNotFoundException e, Object state);

		public void onMalformedURLException(MalformedURLException e, Object state);

		public void onFacebookError(FacebookError e, Object state);
	}
}
