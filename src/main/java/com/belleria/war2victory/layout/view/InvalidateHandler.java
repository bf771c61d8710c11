/*
 * A Handler that makes the given MapSceneButton redraw whenever any message reaches it, on the
 * thread of the Looper it is bound to.
 */
package com.belleria.war2victory.layout.view;

import android.os.Handler;
import android.os.Message;

final class InvalidateHandler extends Handler
{
	final MapSceneButton sceneButton;

	InvalidateHandler(MapSceneButton sceneButton)
	{
		this.sceneButton = sceneButton;
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		this.sceneButton.invalidate();
	}
}
