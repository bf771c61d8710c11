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

  public ChangePwdManager(Context paramContext, RegistrationListener paramRegistrationListener)
  {
    this.context = paramContext;
    this.listener = paramRegistrationListener;
    // Results are delivered on the Looper of the thread that builds this manager.
    this.handler = new ChangePwdHandler(this, paramRegistrationListener);
  }

  @Override
  public final void changePassword(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    if (!NetworkUtils.isNetworkAvailable(this.context))
    {
      this.listener.onError(ErrorMessages.getErrorMessage(10001));
      return;
    }

    boolean bool1 = false;
    if (!AccountUtils.isNotEmpty(paramString1)) {
      this.listener.onError(ErrorMessages.getErrorMessage(10002));
      bool1 = false;
    }
    else if (!AccountUtils.isValidEmail(paramString1)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20016));
      bool1 = false;
    } else {
      bool1 = true;
    }
    if (!bool1)
    {
      return;
    }

    boolean bool2 = false;
    if (!AccountUtils.isValidPassword(paramString2)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20007));
      bool2 = false;
    }
    else if (!AccountUtils.isValidPassword(paramString3)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20007));
      bool2 = false;
    }
    else if (!AccountUtils.isPasswordMatch(paramString3, paramString4)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20012));
      bool2 = false;
    } else {
      bool2 = true;
    }
    if (bool2)
    {
      // Each accepted call starts its own HandlerThread to run the change.
      HandlerThread localHandlerThread = new HandlerThread("changePwdHandlerThread");
      localHandlerThread.start();
      Handler localHandler = new Handler(localHandlerThread.getLooper());
      localHandler.post(new ChangePwdTask(this, paramString1, paramString2, paramString3, paramString4, localHandler));
    }
  }

  /**
   * The error what is -2, not the -1 used for binding; ChangePwdHandler only treats -2 as an
   * error. The text goes in through putSerializable and comes back with getString, which works
   * because it is a String.
   */
  protected final void notifyChangeError(int paramInt, String paramString)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt("errorCode", paramInt);
    localBundle.putSerializable("errorMessage", paramString);
    Message localMessage = new Message();
    localMessage.setData(localBundle);
    localMessage.what = -2;
    dispatch(localMessage);
  }

  /**
   * obtainMessage already targets the handler; dispatch sets the same target again.
   */
  protected final void notifyChangeSuccess() {
    Message localMessage = this.handler.obtainMessage(1);
    dispatch(localMessage);
  }

  private void dispatch(Message paramMessage) {
    paramMessage.setTarget(this.handler);
    paramMessage.sendToTarget();
  }
}
