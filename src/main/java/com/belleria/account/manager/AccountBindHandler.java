package com.belleria.account.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belleria.account.api.callback.BindResultListener;

final class AccountBindHandler extends Handler
{

	final AccountBinder owner;
  private BindResultListener listener;

  AccountBindHandler(AccountBinder paramAccountBinder, BindResultListener paramBindResultListener)
  {
	owner = paramAccountBinder;
    this.listener = paramBindResultListener;
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    Bundle localBundle = paramMessage.getData();
    if (localBundle != null)
      switch (paramMessage.what) {
      case 1:
        this.listener.onSuccess(localBundle.getString("belleria_wsmail"));
        break;
      case -1:
        localBundle.getInt("errorCode");
        this.listener.onError(localBundle.getString("errorMessage"));
        break;
      default:
        super.handleMessage(paramMessage);
      }
  }
}
