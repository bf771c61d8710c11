/*
 * Checks connectivity before account requests, as AccountSdk.signIn does.
 */
package com.belleria.account.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils
{
  /**
   * True when the active network is connected.
   */
  public static boolean isNetworkAvailable(Context context)
  {
    ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing service and no active network both read as not connected, so the check returns
    // false instead of throwing.
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
}
