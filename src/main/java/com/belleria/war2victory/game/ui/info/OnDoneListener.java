/*
 * No-argument callback that UpdateDialog calls from onEnter when reminders are allowed.
 */
package com.belleria.war2victory.game.ui.info;

public interface OnDoneListener {
    void onDone ();
}
