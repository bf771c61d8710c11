/*
 * Holds process-wide mutable session and connection settings as static fields that other classes
 * read and write directly.
 */
package com.belleria.war2victory.net;

public final class GlobalConfig
{
	public static String deviceId;
	public static String sessionToken;
	public static int clientBuild;
	public static String lang;
	public static long lastSyncTime;
	public static int serverVersion;
	public static String language;
	public static boolean pushEnabled;
	public static String userId;
	public static long lastLoginTime;
	public static boolean debugMode;
	public static byte loginType;
	public static String channelId;
	public static long heartbeatTime;
	/**
	 * Base URL that ImageLoader joins with a relative image path when an image is in neither the
	 * assets nor the disk cache.
	 */
	public static String resourcePath;
	public static String resourceVersion;

	public static int CONNECT_COUNT = 0;

	/**
	 * Set with serverVersion from the "name:number" text the login reply or a server list entry
	 * carries.
	 */
	public static String accountName;

	public static String host = "game-server.example";
	public static int port = 8082;
	
	
	public static boolean useSsl = false;

	public static int errorCode = 0;

}
