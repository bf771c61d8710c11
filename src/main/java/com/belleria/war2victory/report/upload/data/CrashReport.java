/*
 * Collects crash details into a request for the HTTP base layer. The constructor keeps the target
 * url apart and turns each of the other sixteen arguments into a name-value pair, in a fixed
 * order. getUrl and getItems then hand both out to whatever sends the RequestData.
 */
package com.belleria.war2victory.report.upload.data;

import com.belleria.war2victory.http.base.request.RequestData;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * The crash details GameCrashActivity uploads: posted to the report url as name-value pairs named
 * like the extras CrashReporter puts on the crash intent.
 */
public final class CrashReport extends RequestData {

	private final String url;

	/**
	 * Raw list of BasicNameValuePair, in the order of the add calls in the constructor.
	 */
	private final ArrayList items = new ArrayList();

	public CrashReport(String time, String crashThread, String crashProgress,
			String stackTrace, String packageName, String versionCode,
			String versionName, String manufacturer, String modelNumber,
			String androidVersion, String apiVersion, String networkType,
			String resolution, String gameServerId, String userId,
			String playerId, String url) {
		this.url = url;
		add("time", time);
		add("crashThread", crashThread);
		add("crashProgress", crashProgress);
		add("stackTrace", stackTrace);
		add("packageName", packageName);
		add("versionCode", versionCode);
		add("versionName", versionName);
		add("manufacturer", manufacturer);
		add("modelNumber", modelNumber);
		add("androidVersion", androidVersion);
		// Keys go out exactly as written here, capitals included, so keep each spelling when
		// renaming arguments.
		add("apIVersion", apiVersion);
		add("networkType", networkType);
		add("resolution", resolution);
		add("gameServerID", gameServerId);
		add("userID", userId);
		add("playerID", playerId);
	}

	private void add(String name, String value) {
		items.add(new BasicNameValuePair(name, value));
	}

	@Override
	public final String getUrl() {
		return url;
	}

	@Override
	public final ArrayList getItems() {
		return items;
	}
}
