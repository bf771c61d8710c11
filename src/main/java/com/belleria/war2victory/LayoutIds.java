package com.belleria.war2victory;

/**
 * These are compile-time constants, so callers inline them and must be recompiled if a value
 * changes.
 */
public final class LayoutIds {
	public static final int loginLayout = 2130968579;

	public static final int loginButtonLayout = 2130968580;
}
