// Stand-in for the Facebook Android SDK's Util class: only the JSON parsing of an answer.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	private Util() {
	}

	/**
	 * Parses an answer as a JSON object. An answer with an "error" member throws FacebookError
	 * with the error's message.
	 */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		// Bare "true" or "false" answers get no special case here, unlike the real parseJson.
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			JSONObject error = json.optJSONObject("error");
			throw new FacebookError(error != null ? error.optString("message") : json.getString("error"));
		}
		return json;
	}
}
