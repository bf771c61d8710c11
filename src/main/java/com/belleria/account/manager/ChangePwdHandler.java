package com.belleria.account.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belleria.account.api.callback.RegistrationListener;

final class ChangePwdHandler extends Handler
{

	final ChangePwdManager owner;
  private RegistrationListener listener;

  ChangePwdHandler(ChangePwdManager paramChangePwdManager, RegistrationListener paramRegistrationListener)
  {
	owner = paramChangePwdManager;
    this.listener = paramRegistrationListener;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // 1 calls onSuccess. -2 passes only the error text, since the code is read and dropped. Other
    // values fall to the default Handler.
    switch (paramMessage.what) {
    case 1:
      this.listener.onSuccess();
      break;
    case -2:
      Bundle localBundle = paramMessage.getData();
      localBundle.getInt("errorCode");
      this.listener.onError(localBundle.getString("errorMessage"));
      break;
    default:
      super.handleMessage(paramMessage);
    }
  }
}
