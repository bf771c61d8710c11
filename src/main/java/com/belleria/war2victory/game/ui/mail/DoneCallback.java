/*
 * Single callback run when a chained server step finishes successfully.
 */
package com.belleria.war2victory.game.ui.mail;

public interface DoneCallback {

    public abstract void onDone();
}
