/*
 * Single-method callback that passes one untyped Object result to its implementer.
 */
package com.belleria.war2victory.game.ui.march;

public interface ResultCallback {
    void onResult (Object result);
}
