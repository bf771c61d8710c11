/*
 * Feeds every raw MotionEvent to two detectors. The gesture detector reports through a
 * TouchGestureListener bound to this controller, and the pinch detector calls handleCommand here.
 * Move coordinates also go straight to the TouchListener. blockTouch stops the gesture detector
 * for the rest of the current gesture, and the next ACTION_DOWN lifts the block. Pinch detection
 * keeps running either way. Both detectors are built from GameActivity.instance.
 */
package com.belleria.war2victory.activity.touch;

import android.view.MotionEvent;

import com.belleria.war2victory.activity.GameActivity;

public final class TouchController
implements TouchInput {
	private TouchGestureDetector gestureDetector;
	private PinchDetector pinchDetector;
	final TouchListener touchListener;
	public static String TAG = "TouchCommand";

	boolean touchBlocked = false;

	/**
	 * 让本次手势暂时停用Touch响应，直到下次按下再恢复．
	 */
	@Override
	public final boolean blockTouch() {
		touchBlocked = true;
		return true;
	}

	public TouchController(final TouchListener listener) {
		touchListener = listener;
		gestureDetector = new TouchGestureDetector(GameActivity.instance,
				new TouchGestureListener(this, (byte) 0));
		pinchDetector = new PinchDetector(GameActivity.instance, this);
	}

	public final boolean dispatchTouch(final MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			touchBlocked = false;
			break;
		}
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE: {
			touchListener.onMove(x, y);
			break;
		}
		}
		if (!touchBlocked)
			gestureDetector.onTouchEvent(event);
		pinchDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public final boolean handleCommand(final PinchDetector detector) {
		touchListener.handleCommand(detector);
		return true;
	}

	@Override
	public final void endTouch() {
		touchListener.endTouch();
	}

}
