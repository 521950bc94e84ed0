/*
 * Process-wide static registry with one list of auth listeners and one of logout listeners. Each
 * on* method calls every listener in its list, in the order they were added. A listener added
 * twice is called twice, and listeners stay registered for the life of the process.
 */
package com.ebay.half.com.facebook;

import java.util.LinkedList;

/**
 * Tells the registered listeners when a Facebook login succeeds or fails and when a logout ends.
 */
public class SessionEvents {

	private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();
	private static LinkedList<LogoutListener> mLogoutListeners = new LinkedList<LogoutListener>();

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void addLogoutListener(LogoutListener listener) {
		mLogoutListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthSucceed();
		}
	}

	/**
	 * The error text is passed unchanged to every auth listener.
	 */
	public static void onLoginError(String error) {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthFail(error);
		}
	}

	public static void onLogoutFinish() {
		for (LogoutListener listener : mLogoutListeners) {
			listener.onLogoutFinish();
		}
	}

	/** Listener for login events */
	public static interface AuthListener {
		public void onAuthSucceed();

		public void onAuthFail(String error);
	}

	/** Listener for logout events */
	public static interface LogoutListener {
		public void onLogoutBegin();

		public void onLogoutFinish();
	}
}
