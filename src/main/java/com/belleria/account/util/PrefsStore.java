package com.belleria.account.util;

import android.content.Context;

import com.belleria.account.manager.AccountInfo;

/**
 * Account values kept in shared preferences.
 */
public final class PrefsStore
{
  public static void putString(Context context, String prefsName, String key, String value)
  {
    context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
  }

  /**
   * The preference copy of the account file, used when that file cannot be read.
   */
  public static void saveAccountInfoToPrefs(Context context, AccountInfo info)
  {
    context.getSharedPreferences("BelleriaSDK", Context.MODE_PRIVATE).edit()
      .putString("belleria_userid", info.getUserId())
      .putString("belleria_wsmail", info.getEmail())
      .commit();
  }
}
