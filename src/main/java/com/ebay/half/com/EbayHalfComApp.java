/*
 * Application subclass that, once per process in onCreate, initialises PropertiesUtil, records the
 * display size and density, reads the saved device id and builds the Facebook client. Everything
 * else is static state that all screens share: the sign-in and Facebook tokens, the user names,
 * and two countdown timers. setAuthToken starts a new sign-in countdown and invalidateToken stops
 * it. The order countdown runs from startOrderTimer until cancelOrderTimer. A timer listener can
 * be registered before or after its timer exists, because it is kept in a static field, given to
 * each new timer and passed at once to a running one.
 */
package com.ebay.half.com;

import android.app.Application;
import android.util.DisplayMetrics;

import com.ebay.half.com.facebook.FaceBookActivity;
import com.ebay.half.com.utils.OrderTimeoutTimer;
import com.ebay.half.com.utils.PropertiesUtil;
import com.ebay.half.com.utils.SignInTimeoutTimer;
import com.facebook.android.Facebook;

/**
 * The application: loads the configuration, holds the signed-in state (tokens, user names, device
 * id) and owns the sign-in and order timers.
 */
public class EbayHalfComApp extends Application {

	/** A sign-in lasts an hour; checkout asks for a new one after 15 minutes of it. */
	private static final long SIGN_IN_TIMEOUT = 3600000L;
	/** An order must be placed within 10 minutes of opening the summary. */
	private static final long ORDER_TIMEOUT = 600000L;
	/**
	 * Second argument, 1000 ms, given to every timer built here along with its timeout.
	 */
	private static final long TICK = 1000L;

	public static boolean isNewTrackingSession;
	public static int screenHeight;
	public static int screenWidth;
	private static int densityDpi;

	private static String authToken;
	private static String signedInUsername;
	private static String facebookAuthToken;
	private static volatile String facebookUserName;
	private static String deviceId;

	private static SignInTimeoutTimer signInTimer;
	private static SignInTimeoutTimer.timeoutListener signInListener;
	private static OrderTimeoutTimer orderTimer;
	private static OrderTimeoutTimer.orderTimeoutListener orderListener;

	public Facebook facebook;

	@Override
	public void onCreate() {
		super.onCreate();
		PropertiesUtil.init(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		densityDpi = metrics.densityDpi;
		// Null until something has been saved under "UNIQUE_ID" in the "DEVICE_ID" preferences;
		// setUniqueDeviceId later changes only this in-memory copy, so the saved value is read
		// just once per process.
		deviceId = getSharedPreferences("DEVICE_ID", MODE_PRIVATE).getString("UNIQUE_ID", null);
		facebook = new Facebook(FaceBookActivity.APP_ID);
	}

	public static int getDensityDpi() {
		return densityDpi;
	}

	public static String getAuthToken() {
		return authToken;
	}

	/** Stores the token and restarts the sign-in timer. */
	public static void setAuthToken(String token) {
		authToken = token;
		// The previous countdown is cancelled before it is replaced, otherwise it would keep
		// running and fire a timeout for the earlier sign-in.
		if (signInTimer != null) {
			signInTimer.cancel();
		}
		signInTimer = new SignInTimeoutTimer(SIGN_IN_TIMEOUT, TICK);
		// The listener stored by setListener is handed on, so a screen that registered before
		// sign-in still hears the timeout.
		signInTimer.setListener(signInListener);
		signInTimer.start();
	}

	public static void invalidateToken() {
		authToken = null;
		if (signInTimer != null) {
			signInTimer.cancel();
			// Clearing the field makes getElapsedTime report 0 and lets the next setAuthToken
			// start from scratch.
			signInTimer = null;
		}
	}

	public static String getSignedInUsername() {
		return signedInUsername;
	}

	public static void setSignedInUsername(String username) {
		signedInUsername = username;
	}

	public static void invalidateSignedInUsername() {
		signedInUsername = null;
	}

	public static String getFacebookAuthToken() {
		return facebookAuthToken;
	}

	public static void setFacebookAuthToken(String token) {
		facebookAuthToken = token;
	}

	public static String getFacebookUserName() {
		return facebookUserName;
	}

	public static void setFacebookUserName(String name) {
		facebookUserName = name;
	}

	public static void setUniqueDeviceId(String id) {
		deviceId = id;
	}

	public static String getUniqueDeviceId() {
		return deviceId;
	}

	/** Milliseconds since the last sign-in, 0 when signed out. */
	public static long getElapsedTime() {
		// A null timer means the user is signed out or never signed in, and that is reported as 0.
		return signInTimer == null ? 0 : signInTimer.getTimeElapsed();
	}

	public static void setListener(SignInTimeoutTimer.timeoutListener listener) {
		// Only one listener is kept, so the last screen to call this replaces the previous one. It
		// is stored even when no timer exists so the next setAuthToken picks it up.
		signInListener = listener;
		if (signInTimer != null) {
			signInTimer.setListener(listener);
		}
	}

	public static void startOrderTimer() {
		// Cancelling first means a restart never leaves two order countdowns running at once.
		cancelOrderTimer();
		orderTimer = new OrderTimeoutTimer(ORDER_TIMEOUT, TICK);
		orderTimer.setListener(orderListener);
		orderTimer.start();
	}

	public static void cancelOrderTimer() {
		if (orderTimer != null) {
			orderTimer.cancel();
			orderTimer = null;
		}
	}

	public static void setOrderTimeoutListener(OrderTimeoutTimer.orderTimeoutListener listener) {
		// Same pattern as setListener: the listener is kept for the next timer and switched at
		// once on a running one.
		orderListener = listener;
		if (orderTimer != null) {
			orderTimer.setListener(listener);
		}
	}
}
