package com.ebay.half.com.network;

import com.ebay.half.com.utils.PropertiesUtil;

import java.util.HashMap;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Bean class. Holds info for HTTPRequest
 */
public class HTTPRequestPackage {
	/**
	 * Attribute used to hold content body
	 */
	private String contentBody;

	/**
	 * Attribute to hold client details
	 */
	private HttpClient client;

	/**
	 * Final Attribute to hold proxy server name
	 */
	private static final String COG_PROXY_NAME = "proxy.example";

	/**
	 * Final constant attribute to hold COG_PROXY_PORT
	 */
	private static final int COG_PROXY_PORT = 6050;

	/**
	 * Final constant attribute to hold http.socket.timeout
	 */
	private static final String SOCKET_TIMEOUT_PARAM_NAME = "http.socket.timeout";

	/**
	 * Final constant attribute to hold Connection timeout
	 */
	private static final int CONNECTION_TIMEOUT = 30000;

	/**
	 * Final constant attribute to hold Read timeout
	 */
	private static final int READ_TIMEOUT = 30000;

	/**
	 * Final constant attribute to hold http.connection.stalecheck
	 */
	private static final String CONN_STALECHECK_PARAM_NAME = "http.connection.stalecheck";

	/**
	 * Final constant attribute to hold http.connection.timeout
	 */

	private static final String CONN_TIMEOUT_PARAM_NAME = "http.connection.timeout";

	/**
	 * GET_REQUEST and POST_REQUEST are the only method values sendRequestForString accepts. Any
	 * other value fails there.
	 */
	public static final int GET_REQUEST = -1000;

	public static final int POST_REQUEST = -999;

	/**
	 * constant attribute to hold question mark
	 */
	public static final String QMARK = "?";

	/**
	 * constant attribute to hold ampersand
	 */
	public static final String AMPERSAND = "&";

	/**
	 * constant attribute to hold plain HTTP transport
	 */
	public static final int HTTP_REQUEST = -2000;

	/**
	 * Only HTTP_REQUEST gets the default client. This value, like any other, builds the pooled
	 * client from setHttpsParamsForAuth.
	 */
	public static final int HTTPS_REQUEST = -1999;

	/**
	 * Message for any response whose status is not exactly 200.
	 */
	public static final String OPERATION_FAILED_ERROR = "Operation Failed";

	/** Attribute to hold HTTP Headers */
	private HashMap<String, String> headers;

	/** Attribute to hold HTTP query */
	private HashMap<String, String> query;

	/** Attribute to hold HTTP endpoint */
	private String endpoint;

	/** Attribute to hold method name */
	private int methodName;

	/**
	 * Constructor
	 * 
	 * @param serviceType
	 */
	public HTTPRequestPackage(int serviceType) {
		// Only an exact match selects the default client. Every other service type goes through
		// setHttpsParamsForAuth.
		if (serviceType == HTTP_REQUEST) {
			client = new DefaultHttpClient();
		} else {
			client = setHttpsParamsForAuth();
		}

		// Set Socket and Connection timeouts
		client.getParams().setIntParameter(SOCKET_TIMEOUT_PARAM_NAME, READ_TIMEOUT);
		// Both limits are 30000 ms, that is 30 seconds. They are set after either client is built,
		// so both kinds get them.
		client.getParams().setIntParameter(CONN_TIMEOUT_PARAM_NAME, CONNECTION_TIMEOUT);
		// Checks pooled connections before reuse, so a connection closed by the server is not
		// handed out.
		client.getParams().setBooleanParameter(CONN_STALECHECK_PARAM_NAME, true);

		// The default "1" means no proxy when the property is absent. Only "0" enables it. A
		// non-numeric value makes parseInt throw from this constructor.
		String proxy = PropertiesUtil.getProperty("COG_PROXY", "1");
		if (Integer.parseInt(proxy) == 0) {
			// use proxy
			HttpHost proxyhost = new HttpHost(COG_PROXY_NAME, COG_PROXY_PORT);
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyhost);
		}

	}

	/**
	 * Builds a client with http on port 80 and https on 443, sharing one connection pool.
	 */
	private DefaultHttpClient setHttpsParamsForAuth() {
		// To set Https Params for Web Service secure connection
		final org.apache.http.conn.ssl.SSLSocketFactory sslFactory = org.apache.http.conn.ssl.SSLSocketFactory
				.getSocketFactory();
		sslFactory.setHostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		/* set ssl factory and register httpsscheme */
		final SchemeRegistry schReg = new SchemeRegistry();

		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schReg.register(new Scheme("https", sslFactory, 443));

		/* set connection manager params */
		final HttpParams params = new BasicHttpParams();
		// HTTP 1.1 with UTF-8 as the content charset for request bodies.
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");

		// Enable the "Expect: 100-continue" handshake
		HttpProtocolParams.setUseExpectContinue(params, true);
		// At most 12 connections per route and 20 across all routes.
		final org.apache.http.conn.params.ConnPerRouteBean connPerRoute = new org.apache.http.conn.params.ConnPerRouteBean(
				12);

		org.apache.http.conn.params.ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		org.apache.http.conn.params.ConnManagerParams.setMaxTotalConnections(params, 20);

		// Redirects are not followed. A 3xx status therefore reaches getGETResponse or
		// getPOSTResponse and is treated as a failure.
		HttpClientParams.setRedirecting(params, false);

		/* create the connection manager and http client */
		final ClientConnectionManager conmgr = new ThreadSafeClientConnManager(params, schReg);
		// The thread-safe manager lets this one client serve requests from several threads.
		return new DefaultHttpClient(conmgr, params);
	}

	/** Gets Endpoint */
	public String getEndpoint() {
		return endpoint;
	}

	/** Sets Endpoint */
	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	/** Gets Headers */
	public HashMap<String, String> getHeaders() {
		return headers;
	}

	/** Sets HTTP headers */
	public void setHeaders(HashMap<String, String> headers) {
		this.headers = headers;
	}

	/** Gets HTTP query */
	public HashMap<String, String> getQuery() {
		return query;
	}

	/** Sets HTTP query */
	public void setQuery(HashMap<String, String> query) {
		this.query = query;
	}

	/** Gets content body */
	public String getContentBody() {
		return contentBody;
	}

	/** Sets content body */
	public void setContentBody(String contentBody) {
		this.contentBody = contentBody;
	}

	/** Gets method name */
	public int getMethodName() {
		return methodName;
	}

	/** Sets method name */
	public void setMethodName(int methodName) {
		// Must be GET_REQUEST or POST_REQUEST, otherwise sendRequestForString throws.
		this.methodName = methodName;
	}

	/** Gets http client */
	public HttpClient getClient() {
		return client;
	}

}
