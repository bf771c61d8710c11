/*
 * Builds a URL-encoded form from name/value pairs, posts it to the base URL plus the path, and
 * turns the reply into an ApiResponse or one of three exceptions. AccountSdk.signIn maps
 * ConnectException, ServerException and ServiceException to its own error codes.
 */
package com.belleria.account.net.api;

import com.belleria.account.exception.ServerException;
import com.belleria.account.exception.ServiceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts form fields to the account server and reads its JSON reply. The server's address is the
 * system property belleria.account.url.
 */
final class ApiClient
{
  static final String URL_PROPERTY = "belleria.account.url";

  static String baseUrl()
  {
    // The property is read on every request, so setting it later changes where the next request
    // goes.
    return System.getProperty(URL_PROPERTY, "https://account.example");
  }

  /**
   * fields holds names and values in turn. An unreachable server throws ConnectException, an
   * HTTP error ServerException, and any other failure ServiceException.
   */
  static ApiResponse post(String path, String... fields) throws ServerException, ConnectException, ServiceException
  {
    HttpURLConnection connection = null;
    try
    {
      StringBuilder form = new StringBuilder();
      // The test i + 1 < fields.length drops a trailing name that has no value; for example, three
      // strings give one pair.
      for (int i = 0; i + 1 < fields.length; i += 2)
      {
        if (form.length() > 0)
          form.append('&');
        // A null value is sent as an empty field rather than as the text null.
        form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
          .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
      }
      connection = (HttpURLConnection)new URL(baseUrl() + path).openConnection();
      // A connect or read timeout raises a timeout IOException, not ConnectException, so it ends
      // as ServiceException.
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(15000);
      connection.setDoOutput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
      OutputStream out = connection.getOutputStream();
      out.write(form.toString().getBytes("UTF-8"));
      out.close();

      int status = connection.getResponseCode();
      // Any status but 200 is an error, even another 2xx code. The error body is parsed when
      // present, so ServerException can carry the server's code and message; it carries null when
      // there is no body or the body is not JSON.
      if (status != HttpURLConnection.HTTP_OK)
      {
        InputStream error = connection.getErrorStream();
        throw new ServerException(status, error == null ? null : ApiResponse.parse(read(error)));
      }
      ApiResponse response = ApiResponse.parse(read(connection.getInputStream()));
      // A 200 reply whose body is not a JSON object becomes a ServiceException.
      if (response == null)
        throw new ServiceException(new IOException("reply is not JSON"));
      return response;
    }
    catch (ConnectException e)
    {
      // ConnectException is an IOException, so it must be caught first to pass through unwrapped;
      // otherwise the next catch would report an unreachable server as ServiceException.
      throw e;
    }
    catch (IOException e)
    {
      throw new ServiceException(e);
    }
    finally
    {
      // connection stays null if building the form or the URL fails, so disconnect runs only once
      // a connection was opened.
      if (connection != null)
        connection.disconnect();
    }
  }

  private static String read(InputStream in) throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int n;
    while ((n = in.read(buffer)) > 0)
      out.write(buffer, 0, n);
    in.close();
    // The bytes are decoded as UTF-8 whatever charset the reply declares.
    return out.toString("UTF-8");
  }
}
