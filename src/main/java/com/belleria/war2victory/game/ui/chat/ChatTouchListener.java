/*
 * Press-and-hold handler for the voice button: a press stops playback and starts amplitude
 * updates, and a release, cancel or outside touch stops recording.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {
    final ChatPanel chat;

    ChatTouchListener(final ChatPanel chat) {
        this.chat = chat;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.chat.historyController.stop();
                this.chat.inputHelper.scheduleAmplitudeUpdate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            	this.chat.inputHelper.stopRecording();
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }
}
