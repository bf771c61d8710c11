package com.belleria.mi;

import com.belleria.payment.order.OrderRegisterCommand;

final class MiPayCallback implements com.xiaomi.gamecenter.sdk.h
{
  MiPayCallback(MiOrderCallback paramMiOrderCallback, OrderRegisterCommand paramOrderRegisterCommand)
  {
    this.orderCallback = paramMiOrderCallback;
    this.order = paramOrderRegisterCommand;
  }
  final OrderRegisterCommand order;
  final MiOrderCallback orderCallback;
  
  /**
   * 0 gives 1, -18004 gives -2, and -18003 and all others give -1. -18006 is ignored, leaving
   * payInProgress set.
   */
  @Override
  public final void a(int paramInt)
  {
    switch (paramInt)
    {
   
	case -18003: 
        this.orderCallback.owner.notifyPayResult(-1, order.orderId);
        break;
    
	case -18004: 
      this.orderCallback.owner.notifyPayResult(-2, this.order.orderId);
      break;
      
    case -18006:
    	break;
    case 0: 
      this.orderCallback.owner.notifyPayResult(1, this.order.orderId);
      break;
    default: 
    	this.orderCallback.owner.notifyPayResult(-1, this.order.orderId);

    }
    
  }

}
