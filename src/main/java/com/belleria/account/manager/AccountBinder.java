package com.belleria.account.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.belleria.account.api.callback.AccountBindApi;
import com.belleria.account.api.callback.BindResultListener;
import com.belleria.account.error.ErrorMessages;
import com.belleria.account.util.AccountUtils;
import com.belleria.account.util.NetworkUtils;

/**
 * Validates bind input on the caller's thread, then runs the request on a new thread; results come
 * back through AccountBindHandler.
 */
public final class AccountBinder
  implements AccountBindApi
{
  Context context;
  String email;
  private BindResultListener listener;
  private Handler handler;

  public AccountBinder(Context context, BindResultListener listener)
  {
    this.context = context;
    this.listener = listener;
    // Binds to the constructing thread's Looper, which then receives onSuccess and the
    // asynchronous onError calls.
    this.handler = new AccountBindHandler(this, this.listener);
  }

  @Override
  public final void bindAccount(String email, String password, String confirmPassword, String verifyCode)
  {
    if (!NetworkUtils.isNetworkAvailable(this.context))
    {
      this.listener.onError(ErrorMessages.getErrorMessage(10001));
      return;
    }

    boolean validEmail = false;
    if (!AccountUtils.isNotEmpty(email)) {
      this.listener.onError(ErrorMessages.getErrorMessage(10002));
      validEmail = false;
    }
    else if (!AccountUtils.isValidEmail(email)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20016));
      validEmail = false;
    } else {
      validEmail = true;
    }
    if (!validEmail)
    {
      return;
    }

    boolean validPassword = false;
    if (!AccountUtils.isValidPassword(password)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20007));
      validPassword = false;
    }
    else if (!AccountUtils.isPasswordMatch(password, confirmPassword)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20012));
      validPassword = false;
    } else {
      validPassword = true;
    }
    if (!validPassword)
    {
      return;
    }

    boolean validCode = false;
    if (TextUtils.isEmpty(verifyCode)) {
      this.listener.onError(ErrorMessages.getErrorMessage(-6));
    }
    else if (!AccountUtils.isValidVerifyCode(verifyCode)) {
      this.listener.onError(ErrorMessages.getErrorMessage(-6));
    } else {
      validCode = true;
    }
    if (validCode)
    {
      // Each accepted call starts its own HandlerThread to run the bind.
      HandlerThread bindThread = new HandlerThread("bindHandlerThread");
      bindThread.start();
      Handler bindHandler = new Handler(bindThread.getLooper());
      bindHandler.post(new AccountBindTask(this, email, password, confirmPassword, verifyCode));
      bindThread.quitSafely();
    }
  }

  /**
   * Called from the worker thread to hand a result to the handler's thread.
   */
  final void dispatch(Message message) {
    message.setTarget(this.handler);
    message.sendToTarget();
  }
}
