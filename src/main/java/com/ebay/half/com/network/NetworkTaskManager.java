/*
 * Runs a batch of HTTP requests off the UI thread and hands each raw string response to a
 * NetworkServiceResponseInterface callback. The caller builds it with an activity and a callback,
 * then starts it with one or more HTTPRequestPackage values; onPreExecute and onPostExecute
 * bracket the work by forwarding to the callback. doInBackground checks connectivity once, then
 * sends each request in turn. A failure on one request goes through the GenericErrorInterface
 * methods and the loop moves on to the next. Each error path shows a toast, calls the callback's
 * onErrorResponse and finishes the parent activity.
 */
package com.ebay.half.com.network;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.ebay.half.com.R;
import com.ebay.half.com.error.GenericErrorInterface;
import com.ebay.half.com.error.exception.InsufficientInputException;
import com.ebay.half.com.error.exception.OperationFailedException;
import com.ebay.half.com.utils.CommonUtils;
import com.ebay.half.com.utils.LoggingUtil;
import com.ebay.half.com.utils.NetworkUtils;
import com.ebay.half.com.utils.PropertiesUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * This class will be used for performing the network communication. It acts as
 * a wrapper for Network I/O operation and also helps in network operations to
 * be done in background so that the UI will be responsive.
 */
public class NetworkTaskManager extends
		AsyncTask<HTTPRequestPackage, Integer, Void> implements
		GenericErrorInterface {

	private Context _parent = null;

	private Activity _parentActivity = null;

	private NetworkServiceResponseInterface _responsecallback = null;

	/**
	 * Public constructor for use within an Activity
	 * 
	 * @param parentActivity
	 * @param responsecbk
	 * 
	 */
	public NetworkTaskManager(final Activity parentActivity,
			final NetworkServiceResponseInterface responsecbk) {
		// The same activity serves as the Context for connectivity checks and toasts, and as the
		// Activity that is finished on errors.
		_parent = parentActivity;
		_responsecallback = responsecbk;
		_parentActivity = parentActivity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(HTTPRequestPackage... requestParams) {
		// Connectivity is checked once for the whole batch; if it is down, no request is sent and
		// onNetworkUnAvailable runs a single time.
		NetworkUtils.init(_parent);
		if (NetworkUtils.isNetworkConnected()) {
			for (HTTPRequestPackage requestPkg : requestParams) {
				try {
					logRequestDetails(requestPkg);
					String response = HttpServiceRequester
							.sendRequestForString(requestPkg);

					// A response that arrives after cancel is dropped without logging or any
					// callback, so the callback hears nothing for that request.
					if (!isCancelled()) {
						logResponseDetails(response);
						onResponseDownloadSuccess(requestPkg, response);
					}
				} catch (OperationFailedException ofe) {
					// Log the error message
					LoggingUtil.logApplicationError(ofe);
					// Catching per request keeps the loop going: with three requests where the
					// second throws, the first and third still reach the callback, and an error
					// path runs once for the second.
					onNetworkOperationFailed();
				} catch (IOException ioe) {
					// Log the error message
					LoggingUtil.logApplicationError(ioe);
					onGenericError(ioe.getMessage());
				} catch (InsufficientInputException iie) {
					// Log the error message
					LoggingUtil.logApplicationError(iie);
					onGenericError(iie.getMessage());
				}
			}
		} else {
			onNetworkUnAvailable();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// AsyncTask runs this on the UI thread before doInBackground, so the callback can show a
		// busy indicator here.
		_responsecallback.onPreExecute();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onCancelled()
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Runs on the UI thread after doInBackground returns, whether the requests succeeded or
		// failed, so the callback can remove its busy indicator.
		_responsecallback.onPostExecute();
	}

	/**
	 * When the response is downloaded successfully this method will be executed
	 * 
	 * @param request
	 * @param response
	 */
	private void onResponseDownloadSuccess(final Object request,
			final String response) {
		// The callback gets the response first, even when it is null; only then does a null
		// response add the network error toast and finish the activity, and onErrorResponse is not
		// called on this path.
		_responsecallback.onNetworkServiceResponse(response, request);

		if (response == null) {
			CommonUtils.showToast(_parentActivity, _parent, null,
					R.string.network_error);
			_parentActivity.finishFromChild(_parentActivity);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ebay.half.com.error.GenericErrorInterface#
	 * onNetworkOperationFailed()
	 */
	@Override
	public void onNetworkOperationFailed() {
		CommonUtils.showToast(_parentActivity, _parent, null,
				R.string.network_error);
		sendErrorResponseToUI();
		_parentActivity.finishFromChild(_parentActivity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ebay.half.com.error.GenericErrorInterface#onNetworkUnAvailable()
	 */
	@Override
	public void onNetworkUnAvailable() {
		LoggingUtil.logApplicationMessage("Network Connection is unavailable");
		CommonUtils.showToast(_parentActivity, _parent, null,
				R.string.network_unavailable);
		sendErrorResponseToUI();
		_parentActivity.finishFromChild(_parentActivity);
	}

	@Override
	public void onGenericError(final String errorMessage) {
		// Unlike the other handlers, this passes the exception's own message and -1 in place of a
		// string resource id.
		CommonUtils.showToast(_parentActivity, _parent, errorMessage, -1);
		sendErrorResponseToUI();
		_parentActivity.finishFromChild(_parentActivity);
	}

	private void sendErrorResponseToUI() {
		_responsecallback.onErrorResponse();
	}

	private void logRequestDetails(final HTTPRequestPackage requestPkg) {
		if (PropertiesUtil.isDebugEnabled()) {
			LoggingUtil.logApplicationMessage("Request Data:\n");
			LoggingUtil.logApplicationMessage(requestPkg.getEndpoint());
			// The body is logged only for POST requests; other methods log just the endpoint,
			// headers and query.
			if (requestPkg.getMethodName() == HTTPRequestPackage.POST_REQUEST) {
				LoggingUtil.logApplicationMessage(requestPkg
						.getContentBody());
			}

			// Headers and query pairs are each logged as key, a space, then value; a null or empty
			// map logs nothing.
			if (requestPkg.getHeaders() != null
					&& requestPkg.getHeaders().size() > 0) {
				Iterator<Map.Entry<String, String>> iterator = requestPkg
						.getHeaders().entrySet().iterator();

				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					LoggingUtil
							.logApplicationMessage(entry.getKey() + " "
									+ entry.getValue());
				}
			}

			if (requestPkg.getQuery() != null
					&& requestPkg.getQuery().size() > 0) {
				Iterator<Map.Entry<String, String>> iterator = requestPkg
						.getQuery().entrySet().iterator();

				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					LoggingUtil
							.logApplicationMessage(entry.getKey() + " "
									+ entry.getValue());
				}
			}
		}
	}

	private void logResponseDetails(final String response) {
		if (PropertiesUtil.isDebugEnabled()) {
			LoggingUtil.logApplicationMessage("Response Data:\n");
			LoggingUtil.logApplicationMessage(response);
		}
	}

}
