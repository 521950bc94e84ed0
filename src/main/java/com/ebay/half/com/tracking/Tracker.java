/*
 * Sends a tracking hit for an operation ID. A lazily created single instance reads TRACKING_FLAG,
 * has TrackingData build the URL, and hands a GET request to a new TrackingClient task that runs
 * it in the background.
 */
package com.ebay.half.com.tracking;

import com.ebay.half.com.network.HTTPRequestPackage;
import com.ebay.half.com.utils.PropertiesUtil;

/**
 * For tracking an operation
 * 
 *
 */
public class Tracker {
	private static Tracker _tracker = null;

	private Tracker() {
	}

	public synchronized static Tracker getInstance() {
		if (_tracker == null) {
			_tracker = new Tracker();
		}
		return _tracker;
	}

	/**
	 * For doing a tracking operation
	 * @param operationID
	 */
	public void callTrackingOperation(String operationID) {
		
		int trackingFlag = Integer.parseInt(PropertiesUtil.getProperty("TRACKING_FLAG", "0")); 
		// Hits go out only while the flag is 0, which is also its value when the property is
		// unset; a non-numeric value makes parseInt throw.
		if(trackingFlag==0) {
			String finalTrackingUrl = TrackingData.getTrackingUrl(operationID);
			
			HTTPRequestPackage requestPkg = new HTTPRequestPackage(HTTPRequestPackage.HTTP_REQUEST);
			requestPkg.setMethodName(HTTPRequestPackage.GET_REQUEST);
			requestPkg.setEndpoint(finalTrackingUrl);
			
			TrackingClient client = new TrackingClient();
			client.execute(requestPkg);
		}
	}

}
