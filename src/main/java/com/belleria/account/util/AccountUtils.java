/*
 * The validators return false rather than throwing on null, so forms can pass raw field values.
 * Both file readers share one private reader that parses the file SessionStore names under the
 * app's files folder.
 */
package com.belleria.account.util;

import android.content.Context;
import android.text.TextUtils;

import com.belleria.account.exception.DataException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.regex.Pattern;

/**
 * Input checks for the account forms, and reads of the saved account file.
 */
public final class AccountUtils
{
  private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

  public static boolean isNotEmpty(String text)
  {
    return !TextUtils.isEmpty(text);
  }

  public static boolean isValidEmail(String email)
  {
    // The null check keeps the matcher from being called on null.
    return email != null && EMAIL.matcher(email).matches();
  }

  /**
   * 6 to 20 characters, none of them white space.
   */
  public static boolean isValidPassword(String password)
  {
    // For example, "abc12" (5 characters) fails and "abc123" (6) passes; length counts UTF-16
    // chars.
    if (password == null || password.length() < 6 || password.length() > 20)
      return false;
    for (int i = 0; i < password.length(); i++)
    {
      if (Character.isWhitespace(password.charAt(i)))
        return false;
    }
    return true;
  }

  public static boolean isPasswordMatch(String password, String confirmPassword)
  {
    // Two nulls do not match, because a null password is rejected first.
    return password != null && password.equals(confirmPassword);
  }

  /**
   * At most 64 characters, none of them white space.
   */
  public static boolean isValidVerifyCode(String code)
  {
    // An empty code passes, since only the upper bound and white space are checked.
    if (code == null || code.length() > 64)
      return false;
    for (int i = 0; i < code.length(); i++)
    {
      if (Character.isWhitespace(code.charAt(i)))
        return false;
    }
    return true;
  }

  public static String getSavedUserId(Context context) throws DataException, FileNotFoundException
  {
    // A file without user_id gives "" rather than an exception.
    return readAccountFile(context).optString("user_id", "");
  }

  public static String getSavedPassword(Context context) throws DataException, FileNotFoundException
  {
    return readAccountFile(context).optString("password", "");
  }

  /**
   * No file gives FileNotFoundException, an unreadable one DataException.
   */
  private static JSONObject readAccountFile(Context context) throws DataException, FileNotFoundException
  {
    // The file is opened before the try, so a missing file reaches the caller as
    // FileNotFoundException instead of being wrapped as DataException.
    FileInputStream in = new FileInputStream(new File(context.getFilesDir(), SessionStore.FILE_NAME));
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int n;
      while ((n = in.read(buffer)) > 0)
        out.write(buffer, 0, n);
      // Read failures and text that is not a JSON object both become DataException carrying the
      // cause's text.
      return new JSONObject(out.toString("UTF-8"));
    }
    catch (Exception e)
    {
      throw new DataException(e.toString());
    }
    finally
    {
      // A failing close is ignored so it cannot replace the result or the DataException already
      // thrown.
      try
      {
        in.close();
      }
      catch (Exception e)
      {
      }
    }
  }
}
