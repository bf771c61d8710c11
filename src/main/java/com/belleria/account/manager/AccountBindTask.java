package com.belleria.account.manager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belleria.account.error.ErrorMessages;
import com.belleria.account.exception.DataException;
import com.belleria.account.exception.ServerException;
import com.belleria.account.exception.ServiceException;
import com.belleria.account.net.api.AccountBindRequest;
import com.belleria.account.net.api.ApiResponse;
import com.belleria.account.util.AccountUtils;
import com.belleria.account.util.Logger;
import com.belleria.account.util.PrefsStore;
import com.belleria.account.util.SessionStore;

import java.io.FileNotFoundException;
import java.net.ConnectException;

final class AccountBindTask implements Runnable
{

	final AccountBinder owner;
	final String email;
	final String password;
	final String confirmPassword;
	final String verifyCode;

  AccountBindTask(AccountBinder owner, String email, String password, String confirmPassword, String verifyCode) {
	
	this.owner = owner;
	this.email = email;
	this.password = password;
	this.confirmPassword = confirmPassword;
	this.verifyCode = verifyCode;
  }

  @Override
  public final void run() {
    ApiResponse response = null;
    Message message = new Message();
    try {
      // Stored on the binder before the request so the success branch can save and report it.
      owner.email = email;
      response = AccountBindRequest.bind(email, password, confirmPassword,  verifyCode);
    }
    catch (ServerException e)
    {
      // A server error with a body forwards its code and text; without one it sends -7. Any caught
      // exception leaves the response null, so the switch below is skipped.
      e.printStackTrace();
      ApiResponse errorResponse = e.getResponse();
      if (errorResponse != null)
      {
        Bundle error = new Bundle();
        // getCode must parse as an integer, or NumberFormatException leaves run with no message
        // sent.
        error.putInt("errorCode", Integer.valueOf(errorResponse.getCode()));
        error.putString("errorMessage", errorResponse.getMessage());
        message.setData(error);
        message.what = -1;
        owner.dispatch(message);
      }
      else
      {
        Bundle error = new Bundle();
        error.putInt("errorCode", -7);
        error.putString("errorMessage", ErrorMessages.getErrorMessage(-7));
        message.setData(error);
        message.what = -1;
        owner.dispatch(message);
      }
    }
    catch (ConnectException e) {
      e.printStackTrace();
      Bundle error = new Bundle();
      error.putInt("errorCode", 10004);
      error.putString("errorMessage", ErrorMessages.getErrorMessage(10004));
      message.setData(error);
      message.what = -1;
      owner.dispatch(message);
    } catch (ServiceException e) {
      e.printStackTrace();
      Bundle error = new Bundle();
      error.putInt("errorCode", 10005);
      error.putString("errorMessage", ErrorMessages.getErrorMessage(10005));
      message.setData(error);
      message.what = -1;
      owner.dispatch(message);
    }
    
    int resultType;
    // Result type 1 is success, -1 a server error carrying code and message, and anything else -7.
    if (response != null) {
      resultType = response.getResultType();
      switch (resultType) {
      case -1:
        Bundle serverError = new Bundle();
        // The server code must be decimal text, or parseInt throws and no message reaches the
        // listener.
        serverError.putInt("errorCode", Integer.parseInt(response
          .getCode()));
        serverError.putString("errorMessage", response.getMessage());
        message.setData(serverError);
        message.what = -1;
        owner.dispatch(message); break;

      case 1:
        // The shared account info gets the new email before it is persisted.
        AccountInfo accountInfo = AccountSdk.getAccountInfo();
        accountInfo.setEmail(owner.email);
        SessionStore.saveUserId(owner.context, accountInfo.getUserId());
        // Saved under belleria_wsmail, the same key the success Bundle and AccountBindHandler use.
        PrefsStore.putString(owner.context, "BelleriaSDK", 
          "belleria_wsmail", owner.email);
        Logger.log("account", "saving email on innerMemory.");
        // The full account info is rewritten only when the saved user id matches and no password
        // is saved. DataException falls back to the prefs store, and FileNotFoundException writes
        // through SessionStore.
        try {
          String savedUserId = AccountUtils.getSavedUserId(owner.context);
          String savedPassword = AccountUtils.getSavedPassword(owner.context);
          if ((accountInfo.getUserId().equals(savedUserId)) && (TextUtils.isEmpty(savedPassword)))
          {
            SessionStore.saveAccountInfo(owner.context, accountInfo);
          }
        }
        catch (DataException e) {
          PrefsStore.saveAccountInfoToPrefs(owner.context, accountInfo);
        }
        catch (FileNotFoundException e) {
          SessionStore.saveAccountInfo(owner.context, accountInfo);
        }

        Bundle result = new Bundle();
        result.putString("belleria_wsmail", owner.email);
        message.setData(result);
        message.what = 1;
        owner.dispatch(message); break;

      default:
        Bundle unknownError = new Bundle();
        unknownError.putInt("errorCode", -7);
        unknownError.putString("errorMessage", ErrorMessages.getErrorMessage(-7));
        message.setData(unknownError);
        message.what = -1;
        owner.dispatch(message); break;
      }

    }
  }
}
