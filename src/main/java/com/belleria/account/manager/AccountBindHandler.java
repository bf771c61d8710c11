package com.belleria.account.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belleria.account.api.callback.BindResultListener;

final class AccountBindHandler extends Handler
{

	final AccountBinder owner;
  private BindResultListener listener;

  AccountBindHandler(AccountBinder binder, BindResultListener listener)
  {
	owner = binder;
    this.listener = listener;
  }

  @Override
  public final void handleMessage(Message message) {
    Bundle data = message.getData();
    if (data != null)
      switch (message.what) {
      case 1:
        this.listener.onSuccess(data.getString("belleria_wsmail"));
        break;
      case -1:
        data.getInt("errorCode");
        this.listener.onError(data.getString("errorMessage"));
        break;
      default:
        super.handleMessage(message);
      }
  }
}
