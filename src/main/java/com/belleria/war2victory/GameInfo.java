/*
 * Process-wide static holders for package, version, signature and channel identifiers.
 */
package com.belleria.war2victory;

public final class GameInfo {
	public static String packageName;

	public static int versionCode;

	public static String versionName;

	public static byte[] signature = null;

	public static String channelId;

}
