/*
 * Reports whether the device has a usable network, using a context stored once by init.
 * isNetworkConnected returns false until init is called, then checks Wi-Fi and mobile in turn.
 * Each check falls back to the active network, so a connected active network of any type gives
 * true.
 */
package com.ebay.half.com.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Static, so it is shared by all callers.
     */
    private static Context context;

    private NetworkUtils() {
        //private constructor.
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static boolean isNetworkConnected() {

        if (context == null) {
            return false;
        }

        if (isWiFiConnected() || isMobileConnected()) {
            return true;
        }
        return false;
    }

    private static boolean isWiFiConnected() {
        return isNetworkConnected(ConnectivityManager.TYPE_WIFI);
    }

    private static boolean isMobileConnected() {
        return isNetworkConnected(ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isNetworkConnected(int type) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo may return null, for example when the device has no radio of that type.
        NetworkInfo network = conn.getNetworkInfo(type);
        boolean returnFlag = false;
        // the requested network type may not exist on the device
        if (network == null || !network.isConnected()) {
            // The fallback makes the result independent of the requested type whenever the active
            // network is available and connected.
            NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                returnFlag = true;
            } else {
                returnFlag = false;
            }
        } else {
            returnFlag = true;
        }
        return returnFlag;
    }
}
