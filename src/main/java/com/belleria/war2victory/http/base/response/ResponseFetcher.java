package com.belleria.war2victory.http.base.response;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;

/**
 * Posts the request items (name-value pairs) form-encoded to the url and reads the reply.
 */
public final class ResponseFetcher {

	private ResponseFetcher() {
	}

	/**
	 * The reply's status code and body, or null when the request could not be made.
	 */
	public static Response fetch(final String url, final ArrayList items) {
		HttpClient client = null;
		try {
			client = new DefaultHttpClient();
			final HttpPost post = new HttpPost(url);
			if (items != null) {
				post.setEntity(new UrlEncodedFormEntity(items, "UTF-8"));
			}
			final HttpResponse httpResponse = client.execute(post);
			final Response response = new Response();
			response.setCode(httpResponse.getStatusLine().getStatusCode());
			if (httpResponse.getEntity() != null) {
				response.setBody(EntityUtils.toString(httpResponse.getEntity(), "UTF-8"));
			}
			return response;
		} catch (Exception e) {
			return null;
		} finally {
			if (client != null) {
				try {
					client.getConnectionManager().shutdown();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
