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
  public final void handleMessage(Message message)
  {
    // 1 is login and 2 is pay; a null listener drops the result.
    switch (message.what)
    {
  
    case 1:
      if (owner.loginListener != null)
      {
        Bundle data = message.getData();
        int code = data.getInt("state_code");
        String uid = data.getString("uid");
        String session = data.getString("session");
        owner.loginListener.onLogin(code, uid, session);
      }
      break;

    case 2:
      if (owner.payCallback != null)
      {
        int j = message.arg1;
        owner.payCallback.onPay(j, (String) message.obj);
      }
      break;
    }
  }
  
}
