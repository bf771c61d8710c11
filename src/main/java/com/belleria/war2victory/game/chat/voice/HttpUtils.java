/*
 * Moves voice files over HTTP with HttpURLConnection. download streams a GET reply body into a
 * file, and upload writes a multipart/form-data body by hand and reads back the reply text. Both
 * use the shared copy helper with a 4096-byte buffer and set a 10 s connect timeout and a 20 s
 * read timeout. Both turn any exception into a false or null result instead of throwing, and
 * disconnect their connection in finally whatever the outcome.
 */
package com.belleria.war2victory.game.chat.voice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Voice file transfer over HTTP: download to a file, and a multipart upload that returns the
 * server's reply text.
 */
final class HttpUtils
{
	/**
	 * Separates the parts and, followed by a trailing --, ends the body, so it must not occur
	 * inside any part's content.
	 */
	private static final String BOUNDARY = "----VoiceFormBoundary";
	
	/**
	 * Saves url into directory/name. Returns false on any failure or a status other than 200.
	 */
	static boolean download(String url, String directory, String name)
	{
		HttpURLConnection connection = null;
		
		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			
			// Checked before the directory or the file is created, so a non-200 reply leaves no
			// empty file behind.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
			
			// The mkdirs result is ignored; if the directory cannot be made, FileOutputStream
			// throws and the method returns false.
			new File(directory).mkdirs();
			
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(new File(directory, name));
			
			try
			{
				copy(in, out);
			}
			finally
			{
				// Both streams are closed even when copy throws, before the outer catch turns the
				// error into false.
				out.close();
				in.close();
			}
			
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
		finally
		{
			if (connection != null) connection.disconnect();
		}
	}
	
	/**
	 * Posts params and file as multipart/form-data. Returns the reply body, or null on failure.
	 */
	static String upload(String url, Map<String, String> params, FormFile file)
	{
		HttpURLConnection connection = null;
		
		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			
			OutputStream out = connection.getOutputStream();
			
			// Each text field becomes its own part: a boundary line, a Content-Disposition header,
			// a blank line, the value, then CRLF.
			for (Map.Entry<String, String> entry : params.entrySet())
			{
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
			}
			
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.fieldName + "\"; filename=\"" + file.fileName + "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n").getBytes("UTF-8"));
			
			try
			{
				copy(file.data, out);
			}
			finally
			{
				// The caller's stream is closed here, so a FormFile's data serves a single upload.
				file.data.close();
			}
			
			// The leading CRLF ends the file data, and the boundary followed by -- marks the end
			// of the body.
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			
			// Reading the status completes the request; any status other than 200 gives null
			// without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
			
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			
			try
			{
				copy(in, reply);
			}
			finally
			{
				in.close();
			}
			
			// The reply is decoded as UTF-8 and trimmed of surrounding whitespace and line breaks.
			return reply.toString("UTF-8").trim();
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			if (connection != null) connection.disconnect();
		}
	}
	
	private static void copy(InputStream in, OutputStream out) throws java.io.IOException
	{
		byte[] buffer = new byte[4096];
		int count;
		
		// read returns -1 only at end of stream, so the loop copies everything; it neither flushes
		// nor closes either stream.
		while ((count = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, count);
		}
	}
}
