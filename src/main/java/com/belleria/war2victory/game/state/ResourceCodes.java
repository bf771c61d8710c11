/*
 * Five mutable static integer codes with no logic of their own.
 */
package com.belleria.war2victory.game.state;

public final class ResourceCodes {
	public static int codeA;
	public static int codeB;
	public static int codeC;
	public static int codeD;
	public static int codeE;
}
