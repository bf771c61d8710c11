package com.belleria.account.manager;

import android.os.Handler;

import com.belleria.account.error.ErrorMessages;
import com.belleria.account.exception.ServerException;
import com.belleria.account.exception.ServiceException;
import com.belleria.account.net.api.ApiResponse;
import com.belleria.account.net.api.ChangePwdRequest;

import java.net.ConnectException;

final class ChangePwdTask
  implements Runnable
{

	final ChangePwdManager owner;
	final String userName;
	final String oldPassword;
	final String newPassword;
	final String confirmPassword;
	final Handler handler;

  ChangePwdTask(ChangePwdManager owner, String userName, String oldPwd, String newPwd, String confirmPwd, Handler handler)
  {
	this.owner = owner;
	this.userName = userName;
	this.oldPassword = oldPwd;
	this.newPassword = newPwd;
	this.confirmPassword = confirmPwd;
	this.handler = handler;
  }

  @Override
  public final void run() {
    try {
      ApiResponse response = ChangePwdRequest.changePassword(this.userName, this.oldPassword, this.newPassword, this.confirmPassword);
      if (response != null)
        switch (response.getResultType()) {
        case 1:
          owner.notifyChangeSuccess();
          break;
        case -1:
          // getCode must be decimal text, or parseInt throws out of run with no callback.
          owner.notifyChangeError(Integer.parseInt(response.getCode()), response.getMessage());
          break;
        default:
          owner.notifyChangeError(-7, ErrorMessages.getErrorMessage(-7));
        }
    }
    catch (ServerException e)
    {
      // A server error with a body forwards its code and text; without one it sends -7.
      e.printStackTrace();
      ApiResponse errorResponse = e.getResponse();
      if (errorResponse != null)
        owner.notifyChangeError(Integer.parseInt(errorResponse.getCode()), errorResponse.getMessage());
      else {
        owner.notifyChangeError(-7, ErrorMessages.getErrorMessage(-7));
      }
    }
    catch (ConnectException e) {
      e.printStackTrace();
      owner.notifyChangeError(10004, ErrorMessages.getErrorMessage(10004));
    } catch (ServiceException e) {
      e.printStackTrace();
      owner.notifyChangeError(10005, ErrorMessages.getErrorMessage(10005));
    }
  }
}
