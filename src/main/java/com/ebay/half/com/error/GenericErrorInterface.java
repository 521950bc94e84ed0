/*
 * Callbacks for reporting a generic error message, an unavailable network, or a failed network
 * operation.
 */
package com.ebay.half.com.error;

public interface GenericErrorInterface {
	public void onGenericError(String errorString);
	public void onNetworkUnAvailable();
	public void onNetworkOperationFailed();
}
