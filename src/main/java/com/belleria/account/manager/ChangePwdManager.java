package com.belleria.account.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.belleria.account.api.callback.RegistrationListener;
import com.belleria.account.api.callback.SubmitCallback;
import com.belleria.account.error.ErrorMessages;
import com.belleria.account.util.AccountUtils;
import com.belleria.account.util.NetworkUtils;

/**
 * Validates a password change on the caller's thread, runs the request on a new thread, and
 * reports back through ChangePwdHandler.
 */
public final class ChangePwdManager
  implements SubmitCallback
{
  private Context context;
  private RegistrationListener listener;
  private Handler handler;

  public ChangePwdManager(Context context, RegistrationListener listener)
  {
    this.context = context;
    this.listener = listener;
    // Results are delivered on the Looper of the thread that builds this manager.
    this.handler = new ChangePwdHandler(this, listener);
  }

  @Override
  public final void changePassword(String userName, String oldPassword, String newPassword, String confirmPassword)
  {
    if (!NetworkUtils.isNetworkAvailable(this.context))
    {
      this.listener.onError(ErrorMessages.getErrorMessage(10001));
      return;
    }

    boolean validUserName = false;
    if (!AccountUtils.isNotEmpty(userName)) {
      this.listener.onError(ErrorMessages.getErrorMessage(10002));
      validUserName = false;
    }
    else if (!AccountUtils.isValidEmail(userName)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20016));
      validUserName = false;
    } else {
      validUserName = true;
    }
    if (!validUserName)
    {
      return;
    }

    boolean validPasswords = false;
    if (!AccountUtils.isValidPassword(oldPassword)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20007));
      validPasswords = false;
    }
    else if (!AccountUtils.isValidPassword(newPassword)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20007));
      validPasswords = false;
    }
    else if (!AccountUtils.isPasswordMatch(newPassword, confirmPassword)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20012));
      validPasswords = false;
    } else {
      validPasswords = true;
    }
    if (validPasswords)
    {
      // Each accepted call starts its own HandlerThread to run the change.
      HandlerThread changeThread = new HandlerThread("changePwdHandlerThread");
      changeThread.start();
      Handler changeHandler = new Handler(changeThread.getLooper());
      changeHandler.post(new ChangePwdTask(this, userName, oldPassword, newPassword, confirmPassword, changeHandler));
    }
  }

  /**
   * The error what is -2, not the -1 used for binding; ChangePwdHandler only treats -2 as an
   * error. The text goes in through putSerializable and comes back with getString, which works
   * because it is a String.
   */
  protected final void notifyChangeError(int errorCode, String errorMessage)
  {
    Bundle data = new Bundle();
    data.putInt("errorCode", errorCode);
    data.putSerializable("errorMessage", errorMessage);
    Message message = new Message();
    message.setData(data);
    message.what = -2;
    dispatch(message);
  }

  /**
   * obtainMessage already targets the handler; dispatch sets the same target again.
   */
  protected final void notifyChangeSuccess() {
    dispatch(this.handler.obtainMessage(1));
  }

  private void dispatch(Message message) {
    message.setTarget(this.handler);
    message.sendToTarget();
  }
}
