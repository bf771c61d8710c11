package com.belleria.payment.core;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.belleria.payment.core.command.Command;
import com.belleria.payment.core.http.HttpHelper;
import com.belleria.payment.core.http.HttpResult;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class CommandTask implements Runnable
{
   final CommandExecutor executor;
   private Command command;
   private Handler handler;

   public CommandTask(CommandExecutor executor, Command paramCommand, Handler paramHandler)
   {
	   this.executor = executor;
       this.command = paramCommand;
       this.handler = paramHandler;
   }
   
   /**
    * Never throws. A null or non-200 response, or any exception including a JSONException from
    * buildParams, leaves resultCode -999; only status 200 reaches parseResponse.
    */
   private Command sendRequest(Command paramCommand)
   {
       try
       {
       	String str1 = executor.baseUrl + paramCommand.getPath();
         JSONObject localJSONObject = paramCommand.buildParams();
         HttpResult localHttpResult;
         // No params means GET; otherwise the JSON text is posted as a single form field named
         // protocol.
         if (localJSONObject == null)
        	 localHttpResult = HttpHelper.get(str1);
         else
        	 localHttpResult = HttpHelper.post(str1, new BasicNameValuePair("protocol", localJSONObject.toString()));

         if ((localHttpResult != null) && (localHttpResult.getStatusCode() == 200))
           paramCommand.parseResponse(localHttpResult.getBody());
         else
           paramCommand.resultCode = -999;
       }
       catch (Exception localException) {
         Log.i("PayPlugin", localException.toString());
         paramCommand.resultCode = -999;
       }
       return paramCommand;
   }
   
   @Override
   public final void run(){
       // With a null command or handler nothing is sent, so the listener never hears back.
       if ((this.command != null) && (this.handler != null)){
         long l = SystemClock.uptimeMillis();
         this.command = sendRequest(this.command);
         Log.i("PayPlugin", "connect used time :" + (SystemClock.uptimeMillis() - l) + "ms");
         // 1348 is the only code ResultHandler acts on.
         Message localMessage = this.handler.obtainMessage(1348, this.command);
         this.handler.sendMessage(localMessage);
       }
   }
  
}
