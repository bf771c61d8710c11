package com.belleria.account.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belleria.account.api.callback.RegistrationListener;

final class ChangePwdHandler extends Handler
{

	final ChangePwdManager owner;
  private RegistrationListener listener;

  ChangePwdHandler(ChangePwdManager manager, RegistrationListener listener)
  {
	owner = manager;
    this.listener = listener;
  }

  @Override
  public final void handleMessage(Message message)
  {
    // 1 calls onSuccess. -2 passes only the error text, since the code is read and dropped. Other
    // values fall to the default Handler.
    switch (message.what) {
    case 1:
      this.listener.onSuccess();
      break;
    case -2:
      Bundle data = message.getData();
      data.getInt("errorCode");
      this.listener.onError(data.getString("errorMessage"));
      break;
    default:
      super.handleMessage(message);
    }
  }
}
