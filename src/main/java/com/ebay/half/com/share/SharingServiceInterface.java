/*
 * Callback for a login result, where fromFlag names the service, such as "FACEBOOK" or "TWITTER".
 */
package com.ebay.half.com.share;

public interface SharingServiceInterface {
	
	public void onShareServiceResponse(String fromFlag);
	public void onShareErrorResponse(String fromFlag);
}
