package com.belleria.mi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class PayResultHandler extends Handler
{
	final PayManager owner;
	
	PayResultHandler(PayManager owner){
		this.owner = owner;
	}
	
  @Override
  public final void handleMessage(Message paramMessage)
  {
    // 1 is login and 2 is pay; a null listener drops the result. onLogin's second and third
    // arguments receive uid and session, whatever the locals are called.
    switch (paramMessage.what)
    {
  
    case 1:
      if (owner.loginListener != null)
      {
        Bundle localBundle = paramMessage.getData();
        int i = localBundle.getInt("state_code");
        String stateCode = localBundle.getString("uid");
        String uid = localBundle.getString("session");
        owner.loginListener.onLogin(i, stateCode, uid);
      }
      break;

    case 2:
      if (owner.payCallback != null)
      {
        int j = paramMessage.arg1;
        owner.payCallback.onPay(j);
      }
      break;
    }
  }
  
}
