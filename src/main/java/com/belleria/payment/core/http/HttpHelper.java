/*
 * get and post open a connection with shared timeouts, and execute sends it, reads the status and
 * body as UTF-8 text, and disconnects. post writes the form before calling execute, so it must
 * close the connection itself when that write fails.
 */
package com.belleria.payment.core.http;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Blocking HTTP calls of the payment plugin; each returns the status code and the body as text.
 * Runs on HttpURLConnection: the Android framework's own old org.apache.http classes shadow those
 * the httpclient connection code needs.
 */
public final class HttpHelper
{
  /**
   * Used for both the connect and read timeouts, in milliseconds.
   */
  private static final int TIMEOUT = 15000;

  public static HttpResult get(String url) throws IOException
  {
    // A GET has no body to write, so the connection goes straight to execute.
    return execute(open(url, "GET"));
  }

  /**
   * Posts the pairs as a UTF-8 form.
   */
  public static HttpResult post(String url, NameValuePair... params) throws IOException
  {
    HttpURLConnection connection = open(url, "POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
    try
    {
      OutputStream out = connection.getOutputStream();
      try
      {
        // URLEncodedUtils.format joins the pairs as name=value&...; both the encoding and the
        // bytes are UTF-8 to match the declared charset.
        out.write(URLEncodedUtils.format(Arrays.asList(params), StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      // execute is never reached on this path, so the connection is disconnected here before
      // rethrowing.
      connection.disconnect();
      throw e;
    }
    return execute(connection);
  }

  private static HttpURLConnection open(String url, String method) throws IOException
  {
    HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
    connection.setConnectTimeout(TIMEOUT);
    connection.setReadTimeout(TIMEOUT);
    connection.setRequestMethod(method);
    return connection;
  }

  private static HttpResult execute(HttpURLConnection connection) throws IOException
  {
    try
    {
      HttpResult result = new HttpResult();
      result.setStatusCode(connection.getResponseCode());
      // A status of 400 or more has its body on the error stream, which can be null; then the
      // result keeps only the status and no body.
      InputStream in = result.getStatusCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
      if (in != null)
      {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0)
          body.write(buffer, 0, n);
        in.close();
        result.setBody(body.toString("UTF-8"));
      }
      return result;
    }
    finally
    {
      // Runs on return and on a thrown IOException alike, so execute never leaves its connection
      // open.
      connection.disconnect();
    }
  }
}
