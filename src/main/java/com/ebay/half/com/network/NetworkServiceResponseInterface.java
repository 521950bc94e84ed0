package com.ebay.half.com.network;

/**
 * This will act as callback for network responses.
 * Classes interacting with this should implement the methods of this interface.
 */
public interface NetworkServiceResponseInterface {

	/**
	 * This will be called when the response is available for use. This method
	 * will supply the response for User Interface.
	 * 
	 * @param parsedResponse
	 *            This will hold the response from the server.
	 * @param inputRequest
	 *            This will be having the input request.
	 */
	public void onNetworkServiceResponse(Object parsedResponse,
			Object inputRequest);

	/**
	 * This method would be called before starting the background work. In this
	 * method, implementer could do ui work like showing busy indicator. This
	 * will be called in the UI thread.
	 */
	public void onPreExecute();

	/**
	 * This method would be called after finishing the background work. In this
	 * method, implementer could do ui work like removing busy indicator This
	 * will be called in the UI thread.
	 */
	public void onPostExecute();

	/**
	 * This method will be called if the background task is cancelled. This will
	 * be executed in a UI thread context. It is up to the implementer to stop
	 * any timers or intents in this method.
	 */
	public void onCancelled();

	/**
	 * This method will be called if any error is received when requesting the
	 * server.
	 */
	public void onErrorResponse();
}
