/*
 * A checked exception, built empty or wrapping the throwable that caused it.
 */
package com.belleria.war2victory.exception;

public final class ServiceException
extends Exception {
	
	public ServiceException(Throwable throwable) {
		super(throwable);
	}
	
	public ServiceException(){
		
	}
}
