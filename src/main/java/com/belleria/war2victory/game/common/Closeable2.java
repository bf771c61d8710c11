/*
 * Declares a single no-argument close operation for implementers.
 */
package com.belleria.war2victory.game.common;

public interface Closeable2 {

    public void close();

}
