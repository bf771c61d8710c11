package com.belleria.mi;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

final class MiLoginCallback implements com.xiaomi.gamecenter.sdk.g{
	final PayManager owner;
	
	MiLoginCallback(PayManager owner){
		this.owner = owner;
	}
	
	/**
	 * 0 gives 1 with uid and session, -12 gives -2, and all others give -1. -18006 only logs, so
	 * no result is sent and the login flag stays set.
	 */
	@Override
	public final void a(int code, MiAccountInfo account){
		switch (code){
			case -12:
				Log.i("MIModule", "取消登录");
				owner.notifyLoginResult(-2, null, null);
				break;
			case -18006:
				Log.i("MIModule", "登录操作正在进行中");
				break;
			
			case -102:
				Log.i("MIModule", "登陆失败");
				owner.notifyLoginResult(-1, null, null);
				break;
				
			case 0:
				String mid = "" + account.a();
				String session = account.b();
				owner.notifyLoginResult(1, mid, session);
				break;
				
			default:
				Log.i("MIModule", "default: 登陆失败");
				owner.notifyLoginResult(-1, null, null);
		
		}
	}
	
}
