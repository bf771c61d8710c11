/*
 * Marker interface with no methods; an implementation is what RequestExecutor.fetch accepts as its
 * callback.
 */
package com.belleria.war2victory.http.base.callback;

public interface ResultCallback {

}
