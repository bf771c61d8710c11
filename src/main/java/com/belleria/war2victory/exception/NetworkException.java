/*
 * A checked exception, built empty or wrapping the failure that caused it.
 */
package com.belleria.war2victory.exception;

public final class NetworkException
extends Exception {
	
	public NetworkException() {
	}
	
	public NetworkException(Throwable throwable) {
		super(throwable);
	}
}
