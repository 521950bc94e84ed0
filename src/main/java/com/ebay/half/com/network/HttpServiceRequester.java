/*
 * Sends an HTTP GET or POST described by an HTTPRequestPackage and returns the response body as
 * text. sendRequestForString chooses the path from the package's method code. Each path appends
 * URL-encoded query parameters to the endpoint, copies the header map onto the request, executes
 * it with the package's own HttpClient, and reads the body line by line. Any status other than 200
 * aborts the request and raises OperationFailedException. The entry point turns that and other
 * send or read failures into InsufficientInputException. The endpoint and method code must be set
 * beforehand, and POST also needs a content body.
 */
package com.ebay.half.com.network;

import com.ebay.half.com.error.exception.InsufficientInputException;
import com.ebay.half.com.error.exception.OperationFailedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;

/**
 * Class to handle http requests
 */
public class HttpServiceRequester {

	/**
	 * @param reqDetails
	 * @return String response body as a string
	 * @throws OperationFailedException
	 * @throws IOException
	 */
	public static String sendRequestForString(HTTPRequestPackage reqDetails) throws OperationFailedException, IOException,
			InsufficientInputException {
		String response = null;
		// A null package is rejected before any network work starts.
		if (reqDetails == null) {
			throw new InsufficientInputException("Invalid Input Received. Unable to process your request");
		} else {
			try {
				// The code is compared with GET_REQUEST (-1000) and POST_REQUEST (-999). Any other
				// value, including 0 from a package whose method was never set, takes the else
				// branch.
				if (reqDetails.getMethodName() == HTTPRequestPackage.GET_REQUEST) {
					response = HttpServiceRequester.sendGETRequest(reqDetails);
				} else if (reqDetails.getMethodName() == HTTPRequestPackage.POST_REQUEST) {
					response = HttpServiceRequester.sendPOSTRequest(reqDetails);
				} else {
					throw new InsufficientInputException("Invalid Input Received. Unable to process your request");
				}
			} catch (ClientProtocolException e) {

				// ClientProtocolException is an IOException subclass, so it must be caught before
				// the general Exception handler, or that handler would take it.
				throw new InsufficientInputException("Invalid Input Received. Unable to process your request");
			} catch (Exception e) {
				// Every other failure, such as a non-200 status, timeout, unknown host or read
				// error, is printed and replaced, so callers never see the original exception
				// type.
				e.printStackTrace();
				throw new InsufficientInputException("Unable to process your request");

			}
		}
		// This is null when the server answered 200 with an empty body, because
		// convertStreamToString returns null when it reads no line.
		return response;
	}

	/**
	 * @param reqDetails
	 * @return InputStream
	 * @throws OperationFailedException
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @throws UnknownHostException
	 * @throws ConnectTimeoutException
	 */
	private static InputStream sendIGETRequest(HTTPRequestPackage reqDetails) throws OperationFailedException,
			ClientProtocolException, IOException, IllegalArgumentException, UnknownHostException, ConnectTimeoutException {
		InputStream istream = null;
		HttpGet get = null;

		String endpoint = reqDetails.getEndpoint();
		// The query map is optional. When it is null the endpoint is used as given, and
		// addEndPointParams never sees a null map.
		if (reqDetails.getQuery() != null) {
			endpoint = HttpServiceRequester.addEndPointParams(endpoint, reqDetails.getQuery());
		}
		get = new HttpGet(endpoint);

		// A null or empty header map adds no headers.
		HttpServiceRequester.addEndPointGETHeaders(get, reqDetails.getHeaders());

		// The stream belongs to the live response. sendGETRequest reads it to the end and closes
		// it.
		istream = HttpServiceRequester.getGETResponse(reqDetails, get);

		return istream;
	}

	/**
	 * @param reqDetails
	 * @return String
	 * @throws OperationFailedException
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @throws UnknownHostException
	 * @throws ConnectTimeoutException
	 */
	private static String sendGETRequest(HTTPRequestPackage reqDetails) throws OperationFailedException,
			ClientProtocolException, IOException, IllegalArgumentException, UnknownHostException, ConnectTimeoutException {
		InputStream responseStream = HttpServiceRequester.sendIGETRequest(reqDetails);

		return HttpServiceRequester.convertStreamToString(responseStream);
	}

	/**
	 * @param reqDetails
	 * @return InputStream
	 * @throws OperationFailedException
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @throws UnknownHostException
	 * @throws ConnectTimeoutException
	 */
	private static InputStream sendIPOSTRequest(HTTPRequestPackage reqDetails) throws OperationFailedException,
			ClientProtocolException, IOException, IllegalArgumentException, UnknownHostException, ConnectTimeoutException {
		String endpoint;
		InputStream istream;
		HttpPost post;
		StringEntity entity;
		endpoint = reqDetails.getEndpoint();
		if (reqDetails.getQuery() != null) {
			endpoint = HttpServiceRequester.addEndPointParams(endpoint, reqDetails.getQuery());
		}
		post = new HttpPost(endpoint);

		HttpServiceRequester.addEndPointPOSTHeaders(post, reqDetails.getHeaders());
		// The body string is sent encoded as UTF-8.
		entity = new StringEntity(reqDetails.getContentBody(), "UTF-8");
		post.setEntity(entity);
		// Timeouts, proxy and redirect behaviour come from the client that HTTPRequestPackage
		// built for this package.
		istream = HttpServiceRequester.getPOSTResponse(reqDetails, post);
		return istream;
	}

	/**
	 * @param reqDetails
	 * @return String
	 * @throws OperationFailedException
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @throws UnknownHostException
	 * @throws ConnectTimeoutException
	 */
	private static String sendPOSTRequest(HTTPRequestPackage reqDetails) throws OperationFailedException,
			ClientProtocolException, IOException, IllegalArgumentException, UnknownHostException, ConnectTimeoutException {
		InputStream responseStream = HttpServiceRequester.sendIPOSTRequest(reqDetails);

		return HttpServiceRequester.convertStreamToString(responseStream);
	}

	/**
	 * @param endPointURL
	 * @param qParams
	 * @return String
	 */
	private static String addEndPointParams(String endPointURL, HashMap<String, String> qParams) {
		// The result stays null when the endpoint is null. An empty map returns the endpoint
		// unchanged.
		String returnURL = null;

		if (endPointURL != null) {
			if (qParams.size() == 0) {
				returnURL = endPointURL;
			} else {
				if (endPointURL.contains(HTTPRequestPackage.QMARK)) {
					returnURL = endPointURL + HTTPRequestPackage.AMPERSAND;
				} else {
					returnURL = endPointURL + HTTPRequestPackage.QMARK;
				}
				// Parameters come out in HashMap iteration order, not the order they were put into
				// the map.
				for (Map.Entry<String, String> entry : qParams.entrySet()) {
					NameValuePair namValPair;

					// Only values are URL-encoded, with spaces becoming "+", while keys are added
					// as they are. For {b: "x y"} the pair renders as "b=x+y".
					namValPair = new BasicNameValuePair(entry.getKey(), URLEncoder.encode(entry.getValue()));
					returnURL += namValPair.toString() + HTTPRequestPackage.AMPERSAND;
				}
				// Each pair leaves a trailing "&", so the last one is cut off. Continuing the
				// example, "...?a=1&b=x+y&" ends as "...?a=1&b=x+y".
				if (returnURL.endsWith(HTTPRequestPackage.AMPERSAND)) {
					returnURL = returnURL.substring(0, returnURL.length() - 1);
				}
			}
		}
		return returnURL;
	}

	/**
	 * @param get
	 * @param rHeaders
	 * @return void
	 */
	private static void addEndPointGETHeaders(HttpGet get, HashMap<String, String> rHeaders) {
		if ((rHeaders != null) && (rHeaders.size() > 0)) {
			for (Map.Entry<String, String> entry : rHeaders.entrySet()) {
				// setHeader replaces any earlier header with the same name rather than adding a
				// second one.
				get.setHeader(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * @param post
	 * @param rHeaders
	 * @return void
	 */
	private static void addEndPointPOSTHeaders(HttpPost post, HashMap<String, String> rHeaders) {
		if ((rHeaders != null) && (rHeaders.size() > 0)) {
			for (Map.Entry<String, String> entry : rHeaders.entrySet()) {
				post.setHeader(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * @param reqDetails
	 * @param get
	 * @return InputStream
	 * @throws OperationFailedException
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @throws UnknownHostException
	 * @throws ConnectTimeoutException
	 */
	private static InputStream getGETResponse(HTTPRequestPackage reqDetails, HttpGet get) throws OperationFailedException,
			ClientProtocolException, IOException, IllegalArgumentException, UnknownHostException, ConnectTimeoutException {
		InputStream istream;
		BasicHttpResponse httpResponse;

		httpResponse = (BasicHttpResponse) reqDetails.getClient().execute(get);
		// Only exactly 200 counts as success. Other 2xx codes, such as 204, take the failure
		// branch.
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			istream = httpResponse.getEntity().getContent();
		} else {
			// The unread answer is dropped, which hands the pooled connection back.
			get.abort();
			throw new OperationFailedException(HTTPRequestPackage.OPERATION_FAILED_ERROR);
		}

		return istream;

	}

	/**
	 * @param reqDetails
	 * @param post
	 * @return InputStream
	 * @throws OperationFailedException
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @throws UnknownHostException
	 * @throws ConnectTimeoutException
	 */
	private static InputStream getPOSTResponse(HTTPRequestPackage reqDetails, HttpPost post) throws OperationFailedException,
			ClientProtocolException, IOException, IllegalArgumentException, UnknownHostException, ConnectTimeoutException {
		InputStream istream;
		BasicHttpResponse httpResponse;

		httpResponse = (BasicHttpResponse) reqDetails.getClient().execute(post);
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			// Same contract as the GET path: the returned stream must be read and closed by the
			// caller, which sendPOSTRequest does through convertStreamToString.
			istream = httpResponse.getEntity().getContent();
		} else {
			// Aborting releases the connection without reading the error body, which is never
			// shown to callers.
			post.abort();
			throw new OperationFailedException(HTTPRequestPackage.OPERATION_FAILED_ERROR);
		}

		return istream;

	}

	/**
	 * @param is
	 * @return String
	 */
	private static String convertStreamToString(InputStream is) throws IOException {
		// No charset is given, so bytes are decoded with the platform default charset rather than
		// any charset the response declares.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder builder = null;
		try {

			String line;
			while ((line = reader.readLine()) != null) {
				if (builder == null) {
					builder = new StringBuilder();
				}
				// Each line gets "\n" appended, so "\r\n" endings become "\n" and a last line
				// without a newline gains one. For example, "a\r\nb" becomes "a\nb\n".
				builder.append(line + "\n");
			}
		} catch (IOException ioe) {
			// A read error is printed and rethrown, so a partial body is not returned as a whole.
			ioe.printStackTrace();
			throw ioe;
		} finally {
			try {
				// The stream is closed on both success and failure. An error while closing is only
				// printed, so it cannot hide the result or the read error.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The builder is created only when a first line is read, so an empty body yields null
		// rather than "".
		return (builder == null) ? null : builder.toString();
	}

}
