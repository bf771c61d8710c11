/*
 * Holds one constant integer id named for a dialog layout.
 */
package com.belleria.war2victory;

public final class ViewIds2 {
	public static final int dialogLayout = 2131427379;
}
