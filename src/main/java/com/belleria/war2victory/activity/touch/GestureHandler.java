/*
 * Runs the delayed messages that TouchGestureDetector posts on this handler: 2 enters long press,
 * 3 confirms a single tap, and 1 has no effect.
 */
package com.belleria.war2victory.activity.touch;

import android.os.Handler;
import android.os.Message;

final class GestureHandler extends Handler{
	
	final TouchGestureDetector detector;

	GestureHandler(TouchGestureDetector detector) {
		this.detector = detector;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// 按下提示不做处理
			break;
		}
		case 2: {
			detector.dispatchLongPress();
			break;
		}
		case 3: {
			// A tap is confirmed only after the finger has lifted. A second press within the
			// double-tap timeout removes message 3 before it fires.
			if (detector.mDoubleTapListener != null
					&& !detector.mStillDown) {
				detector.mDoubleTapListener.onSingleTapConfirmed(detector.mCurrentDownEvent);
			}
			break;
		}
		default: {
			throw new RuntimeException("Unknown message " + msg);
		}
		}
	}

}
