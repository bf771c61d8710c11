/*
 * Keeps one login secret per storageKey in AccountDatabase, encrypted with a key and salt that are
 * built once when the class loads. The auto-login flag is kept in the private setting preferences.
 * Every method acts only when GlobalConfig.useSsl is on; otherwise the writes are skipped,
 * isAutoLogin returns false and loadAccount throws ServiceException. saveAccount and loadAccount
 * must use the same storageKey to reach the same row.
 */
package com.belleria.war2victory.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belleria.WSPlugin.EncryptDecryptUtil;
import com.belleria.core.security.KeySource;
import com.belleria.war2victory.exception.CancelException;
import com.belleria.war2victory.exception.NetworkException;
import com.belleria.war2victory.exception.ServiceException;
import com.belleria.war2victory.net.GlobalConfig;

import java.io.ByteArrayOutputStream;

public final class AccountStore 
{
	private static String logTag = "AccountUtils";
	private static final String secretKey = KeySource.getFirstPart() + KeySource.getSecondPart();
	/**
	 * Static fields initialize in textual order, so this must stay below secretKey, which it is
	 * derived from.
	 */
	private static final String secretSalt = com.belleria.framework.crypto.KeyDerivation.derive(secretKey);
	
	public static String accountName = "";
	/**
	 * The same row key is used to save and to load, so changing it between calls makes loadAccount
	 * miss the saved row.
	 */
	public static String storageKey = "default";
	
	public static final void saveAccount(Context context, String data) throws CancelException, NetworkException
	{
		if (GlobalConfig.useSsl)
		{
			// TextUtils.isEmpty is true for both null and "", so either one is refused before any
			// encryption.
			if (TextUtils.isEmpty(data))
				throw new CancelException();
			
			try
			{
				ByteArrayOutputStream encryptedOut = new ByteArrayOutputStream();
				int result = EncryptDecryptUtil.encrypt(data, secretKey, secretSalt, encryptedOut);
				// The encrypt helper reports success as 1. Any other result throws here, and the
				// catch below wraps that exception again as the cause of a new NetworkException.
				if (result != 1)
					throw new NetworkException();
				
				byte[] encryptedData = encryptedOut.toByteArray();
				AccountDatabase db = new AccountDatabase(context);
				// Checking for an existing row first makes this an insert-or-update, so saving
				// again replaces the stored bytes and adds no second row.
				if (db.queryPassword(storageKey) == null)
				{
					db.insertAccount(storageKey, encryptedData);
				}
				else 
				{
					db.updatePassword(storageKey, encryptedData);
				}
				
			}
			catch (Exception e)
			{
				throw new NetworkException(e);
			}
	
		}
	}
	
	public static final void setAutoLogin(Context context, boolean autoLogin)
	{
		if (GlobalConfig.useSsl)
		{
			SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// isAutoLogin reads this same key and returns false when it is absent.
			editor.putBoolean("14", autoLogin);
			// commit writes to storage synchronously and blocks the caller until it finishes.
			editor.commit();
		}
	}
	
	public static final boolean isAutoLogin(Context context)
	{
		if (GlobalConfig.useSsl)
		{
			SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
			return settings.getBoolean("14", false);
		}
		
		return false;
	}
	
	public static final String loadAccount(Context context) throws ServiceException
	{
		if (!GlobalConfig.useSsl)
			throw new ServiceException();
		
		try
		{
			AccountDatabase db = new AccountDatabase(context);
			byte[] encryptedData = db.queryPassword(storageKey);
			// A missing row ends the same way as a failed decrypt, with ServiceException, which
			// the catch below wraps again.
			if (encryptedData == null)
				throw new ServiceException();
			
			ByteArrayOutputStream decryptedData = new ByteArrayOutputStream();
			int result = EncryptDecryptUtil.decrypt(encryptedData, secretKey, secretSalt, decryptedData);
			if (result != 1)
				throw new ServiceException();
			
			byte[] passwordBytes = decryptedData.toByteArray();
			// The String uses the platform default charset, which on Android is UTF-8.
			return new String(passwordBytes);
		}
		catch (Exception e)
		{
			throw new ServiceException(e);
		}
	}
	
	public static final void clearAccount(Context context)
	{
		if (GlobalConfig.useSsl)
		{
			try
			{
				SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				// These three removals include the key that setAutoLogin writes. If the edit
				// throws, the fallback only writes an empty string under key "4".
				editor.remove("4");
				editor.remove("13");
				editor.remove("14");
				editor.commit();
			}
			catch (Exception e)
			{
				SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("4", "");
				editor.commit();
			}
		}
	}
}
