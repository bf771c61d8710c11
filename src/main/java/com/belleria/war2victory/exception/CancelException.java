/*
 * A checked exception with no message or cause of its own.
 */
package com.belleria.war2victory.exception;

public final class CancelException
extends Exception {
	
}
