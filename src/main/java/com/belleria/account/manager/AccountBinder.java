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

  public AccountBinder(Context paramContext, BindResultListener paramBindResultListener)
  {
    this.context = paramContext;
    this.listener = paramBindResultListener;
    // Binds to the constructing thread's Looper, which then receives onSuccess and the
    // asynchronous onError calls.
    this.handler = new AccountBindHandler(this, this.listener);
  }

  @Override
  public final void bindAccount(String paramString1, String paramString2, String paramString3, String paramString4)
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
    else if (!AccountUtils.isPasswordMatch(paramString2, paramString3)) {
      this.listener.onError(ErrorMessages.getErrorMessage(20012));
      bool2 = false;
    } else {
      bool2 = true;
    }
    if (!bool2)
    {
      return;
    }

    boolean bool3 = false;
    if (TextUtils.isEmpty(paramString4)) {
      this.listener.onError(ErrorMessages.getErrorMessage(-6));
    }
    else if (!AccountUtils.isValidVerifyCode(paramString4)) {
      this.listener.onError(ErrorMessages.getErrorMessage(-6));
    } else {
      bool3 = true;
    }
    if (bool3)
    {
      // Each accepted call starts its own HandlerThread to run the bind.
      HandlerThread localHandlerThread = new HandlerThread("bindHandlerThread");
      localHandlerThread.start();
      Handler localHandler = new Handler(localHandlerThread.getLooper());
      localHandler.post(new AccountBindTask(this, paramString1, paramString2, paramString3, paramString4));
      localHandlerThread.quitSafely();
    }
  }

  /**
   * Called from the worker thread to hand a result to the handler's thread.
   */
  final void dispatch(Message paramMessage) {
    paramMessage.setTarget(this.handler);
    paramMessage.sendToTarget();
  }
}
