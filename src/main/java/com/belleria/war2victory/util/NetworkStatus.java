/*
 * Reports whether a mobile or Wi-Fi network is connected. One shared instance keeps the first
 * Context it was given, and each getInstance call fetches the ConnectivityManager again from that
 * Context. isNetworkConnected stores both network states in fields and returns true when either is
 * CONNECTED.
 */
package com.belleria.war2victory.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStatus {
    private static NetworkStatus instance;
    private final Context context;
    private ConnectivityManager connectivityManager;
    private NetworkInfo.State mobileState;
    private NetworkInfo.State wifiState;

    private NetworkStatus(Context context) {
        this.context = context;
    }

    public static NetworkStatus getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkStatus(context);
        }
        // Once the instance exists this uses the stored Context, not the argument; "connectivity"
        // is Context.CONNECTIVITY_SERVICE.
        instance.connectivityManager = (ConnectivityManager) instance.context
                .getSystemService("connectivity");
        return instance;
    }

    public final boolean isNetworkConnected() {
        // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI; a missing network is
        // recorded as UNKNOWN, which counts as not connected.
        if (connectivityManager.getNetworkInfo(0) == null) {
            mobileState = NetworkInfo.State.UNKNOWN;
        } else {
            mobileState = connectivityManager.getNetworkInfo(0).getState();
        }
        if (connectivityManager.getNetworkInfo(1) == null) {
            wifiState = NetworkInfo.State.UNKNOWN;
        } else {
            wifiState = connectivityManager.getNetworkInfo(1).getState();
        }

        if (mobileState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }
}
