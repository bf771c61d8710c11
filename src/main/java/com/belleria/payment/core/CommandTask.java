package com.belleria.payment.core;

import android.os.Handler;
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

   public CommandTask(CommandExecutor executor, Command command, Handler handler)
   {
	   this.executor = executor;
       this.command = command;
       this.handler = handler;
   }
   
   /**
    * Never throws. A null or non-200 response, or any exception including a JSONException from
    * buildParams, leaves resultCode -999; only status 200 reaches parseResponse.
    */
   private Command sendRequest(Command command)
   {
       try
       {
       	String url = executor.baseUrl + command.getPath();
         JSONObject params = command.buildParams();
         HttpResult result;
         // No params means GET; otherwise the JSON text is posted as a single form field named
         // protocol.
         if (params == null)
        	 result = HttpHelper.get(url);
         else
        	 result = HttpHelper.post(url, new BasicNameValuePair("protocol", params.toString()));

         if ((result != null) && (result.getStatusCode() == 200))
           command.parseResponse(result.getBody());
         else
           command.resultCode = -999;
       }
       catch (Exception e) {
         Log.i("PayPlugin", e.toString());
         command.resultCode = -999;
       }
       return command;
   }
   
   @Override
   public final void run(){
       // With a null command or handler nothing is sent, so the listener never hears back.
       if ((this.command != null) && (this.handler != null)){
         long start = SystemClock.uptimeMillis();
         this.command = sendRequest(this.command);
         Log.i("PayPlugin", "connect used time :" + (SystemClock.uptimeMillis() - start) + "ms");
         // 1348 is the only code ResultHandler acts on.
         this.handler.sendMessage(this.handler.obtainMessage(1348, this.command));
       }
   }
  
}
