// Stand-in for the Twitter Android library's URLShortenerService class: no shortener can be
// reached, so shortening always fails and callers keep the full link.
package com.twitter.android.util;

import android.content.Context;

public class URLShortenerService {

	public URLShortenerService(Context context) {
	}

	public String shortenUrl(String url) throws URLShortenerServiceException {
		throw new URLShortenerServiceException("No URL shortener available");
	}
}
