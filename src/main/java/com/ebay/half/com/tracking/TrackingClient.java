package com.ebay.half.com.tracking;

import android.os.AsyncTask;

import com.ebay.half.com.network.HTTPRequestPackage;
import com.ebay.half.com.network.HttpServiceRequester;
import com.ebay.half.com.utils.LoggingUtil;

/**
 * For doing tracking related network operations
 * 
 *
 */
public class TrackingClient extends AsyncTask<HTTPRequestPackage, Integer, Void> {

	/**
	 * Runs on a worker thread and sends each package in turn.
	 */
	@Override
	protected Void doInBackground(HTTPRequestPackage... requestParams) {

		String response = null;
		for (HTTPRequestPackage requestPkg : requestParams) {
			// A failure is logged and reported for that package only; the loop then moves on to
			// the next one.
			try {
				response = HttpServiceRequester.sendRequestForString(requestPkg);
				onResponse(requestPkg, response);
			} catch (Exception e) {
				LoggingUtil.logApplicationError(e);
				onNetworkOperationFailed();
			}

		}
		return null;
	}

	/**
	 * Called in the background thread after successful receive of the tracking data
	 * @param request
	 * @param data
	 */
	private void onResponse(Object request, String data) {
	}

	/**
	 * Called in the background thread if any exception occurred while receiving the tracking data 
	 */
	public void onNetworkOperationFailed() {
		LoggingUtil.logApplicationMessage("Network Operation Failed is unavailable");
	}
}
