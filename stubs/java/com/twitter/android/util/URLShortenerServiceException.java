// Stand-in for the Twitter Android library's URLShortenerServiceException class: a failed
// shortening.
package com.twitter.android.util;

public class URLShortenerServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public URLShortenerServiceException(String message) {
		super(message);
	}
}
