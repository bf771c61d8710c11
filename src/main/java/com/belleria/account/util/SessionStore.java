package com.belleria.account.util;

import android.content.Context;

import com.belleria.account.manager.AccountInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The saved account file: {"user_id": ..., "email": ..., "password": ...} under the app's files
 * folder, and the current user id in the BelleriaSDK preferences.
 */
public final class SessionStore
{
  public static final String FILE_NAME = "belleria_account.json";

  public static void saveUserId(Context context, String userId)
  {
    PrefsStore.putString(context, "BelleriaSDK", "belleria_userid", userId);
  }

  /**
   * Rewrites the account file with the info's user id and email; a saved password is dropped.
   */
  public static void saveAccountInfo(Context context, AccountInfo info)
  {
    try
    {
      JSONObject account = new JSONObject();
      account.put("user_id", info.getUserId());
      account.put("email", info.getEmail());
      FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME));
      try
      {
        out.write(account.toString().getBytes("UTF-8"));
      }
      finally
      {
        out.close();
      }
    }
    catch (Exception e)
    {
      Logger.log("account", "saving account file failed: " + e);
    }
  }
}
