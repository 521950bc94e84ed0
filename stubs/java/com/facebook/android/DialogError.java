// Stand-in for the Facebook Android SDK's DialogError class: a failure of the login dialog.
package com.facebook.android;

public class DialogError extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Only a message is kept; the real class also carries an error code and the failing URL.
	 */
	public DialogError(String message) {
		super(message);
	}
}
