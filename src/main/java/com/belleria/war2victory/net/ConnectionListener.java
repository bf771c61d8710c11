/*
 * Declares three no-argument callbacks for a connection opening, closing or failing.
 */
package com.belleria.war2victory.net;

public interface ConnectionListener {

	public void onOpen();
	public void onClose();
	public void onError();
	
}
