/*
 * A timer task that posts message 1 to the handler on each run, moving the scroll check off the
 * timer thread and onto the handler's thread.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class ScrollTimerTask extends TimerTask {
	final ScrollingPanelDialog owner;
	final Handler handler;

	ScrollTimerTask(ScrollingPanelDialog owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}
}
