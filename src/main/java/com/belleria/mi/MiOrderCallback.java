package com.belleria.mi;

import android.app.Activity;
import android.os.Bundle;

import com.belleria.payment.core.CommandListener;
import com.belleria.payment.core.command.Command;
import com.belleria.payment.order.OrderRegisterCommand;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

final class MiOrderCallback implements CommandListener
{
	final PayManager owner;
	final String productName;
	final int amount;
	final Activity activity;
  
  /**
   * productName receives the userId passed in by PayManager.
   */
  MiOrderCallback(PayManager owner, String userId, int amount, Activity activity){
	  this.owner = owner;
	  this.productName = userId;
	  this.amount = amount;
	  this.activity = activity;
  }
  
  /**
   * Runs on the Looper of the thread that called execute. Only resultCode 1 goes on to payment; -1
   * from bad JSON and -999 from request failure end the pay with -1 and no order id.
   */
  @Override
  public final void onResult(Command paramCommand){
    switch (paramCommand.resultCode)
    {
    case 1:
        OrderRegisterCommand localOrderRegisterCommand = (OrderRegisterCommand)paramCommand;
        MiBuyInfoOnline localMiBuyInfoOnline = new MiBuyInfoOnline();
        localMiBuyInfoOnline.a(localOrderRegisterCommand.orderId);
        localMiBuyInfoOnline.b(productName);
        localMiBuyInfoOnline.a(amount);
        Bundle localBundle = new Bundle();
        // The order command goes with the callback so every outcome can report its orderId.
        com.xiaomi.gamecenter.sdk.e.a().a(activity, localMiBuyInfoOnline, localBundle, new MiPayCallback(this, localOrderRegisterCommand));
        break;

      default:
    	  	owner.notifyPayResult(-1, null);
      }
    
  }
}
