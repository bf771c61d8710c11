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
    ApiResponse localApiResponse = null;
    Message localMessage = new Message();
    try {
      // Stored on the binder before the request so the success branch can save and report it.
      owner.email = email;
      localApiResponse = AccountBindRequest.bind(email, password, confirmPassword,  verifyCode);
    }
    catch (ServerException localServerException)
    {
      // A server error with a body forwards its code and text; without one it sends -7. Any caught
      // exception leaves the response null, so the switch below is skipped.
      localServerException.printStackTrace();
      ApiResponse errorResponse = localServerException.getResponse();
      if (errorResponse != null)
      {
        Bundle localBundle = new Bundle();
        // getCode must parse as an integer, or NumberFormatException leaves run with no message
        // sent.
        localBundle.putInt("errorCode", Integer.valueOf(errorResponse.getCode()));
        localBundle.putString("errorMessage", errorResponse.getMessage());
        localMessage.setData(localBundle);
        localMessage.what = -1;
        owner.dispatch(localMessage);
      }
      else
      {
        Bundle localBundle = new Bundle();
        localBundle.putInt("errorCode", -7);
        localBundle.putString("errorMessage", ErrorMessages.getErrorMessage(-7));
        localMessage.setData(localBundle);
        localMessage.what = -1;
        owner.dispatch(localMessage);
      }
    }
    catch (ConnectException localConnectException) {
      localConnectException.printStackTrace();
      Bundle localBundle = new Bundle();
      localBundle.putInt("errorCode", 10004);
      localBundle.putString("errorMessage", ErrorMessages.getErrorMessage(10004));
      localMessage.setData(localBundle);
      localMessage.what = -1;
      owner.dispatch(localMessage);
    } catch (ServiceException localServiceException) {
      localServiceException.printStackTrace();
      Bundle localBundle = new Bundle();
      localBundle.putInt("errorCode", 10005);
      localBundle.putString("errorMessage", ErrorMessages.getErrorMessage(10005));
      localMessage.setData(localBundle);
      localMessage.what = -1;
      owner.dispatch(localMessage);
    }
    
    int i;
    // Result type 1 is success, -1 a server error carrying code and message, and anything else -7.
    if (localApiResponse != null) {
      i = localApiResponse.getResultType();
      switch (i) {
      case -1:
        Bundle localBundle = new Bundle();
        // The server code must be decimal text, or parseInt throws and no message reaches the
        // listener.
        localBundle.putInt("errorCode", Integer.parseInt(localApiResponse
          .getCode()));
        localBundle.putString("errorMessage", localApiResponse.getMessage());
        localMessage.setData(localBundle);
        localMessage.what = -1;
        owner.dispatch(localMessage); break;

      case 1:
        // The shared account info gets the new email before it is persisted.
        AccountInfo localAccountInfo = AccountSdk.getAccountInfo();
        ((AccountInfo)localAccountInfo).setEmail(owner.email);
        SessionStore.saveUserId(owner.context, ((AccountInfo)localAccountInfo).getUserId());
        // Saved under belleria_wsmail, the same key the success Bundle and AccountBindHandler use.
        PrefsStore.putString(owner.context, "BelleriaSDK", 
          "belleria_wsmail", owner.email);
        Logger.log("account", "saving email on innerMemory.");
        // The full account info is rewritten only when the saved user id matches and no password
        // is saved. DataException falls back to the prefs store, and FileNotFoundException writes
        // through SessionStore.
        try {
          String str1 = AccountUtils.getSavedUserId(owner.context);
          String str2 = AccountUtils.getSavedPassword(owner.context);
          if ((((AccountInfo)localAccountInfo).getUserId().equals(str1)) && (TextUtils.isEmpty(str2)))
          {
            SessionStore.saveAccountInfo(owner.context, localAccountInfo);
          }
        }
        catch (DataException localDataException) {
          PrefsStore.saveAccountInfoToPrefs(owner.context, localAccountInfo);
        }
        catch (FileNotFoundException localFileNotFoundException) {
          SessionStore.saveAccountInfo(owner.context, localAccountInfo);
        }

        Bundle localBundle3 = new Bundle();
        localBundle3.putString("belleria_wsmail", owner.email);
        localMessage.setData(localBundle3);
        localMessage.what = 1;
        owner.dispatch(localMessage); break;

      default:
        Bundle localBundle2 = new Bundle();
        localBundle2.putInt("errorCode", -7);
        localBundle2.putString("errorMessage", ErrorMessages.getErrorMessage(-7));
        localMessage.setData(localBundle2);
        localMessage.what = -1;
        owner.dispatch(localMessage); break;
      }

    }
  }
}
