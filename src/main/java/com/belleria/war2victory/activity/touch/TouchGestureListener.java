package com.belleria.war2victory.activity.touch;

import android.view.MotionEvent;

/**
 * Passes the one-finger gestures of a TouchController on to its touch listener.
 */
final class TouchGestureListener implements GestureListener, DoubleTapListener {

	final TouchController controller;

	/** Whether the finger has moved the scene since it went down: only such a lift ends a gesture. */
	private boolean scrolled;

	TouchGestureListener(TouchController controller, byte unused) {
		this.controller = controller;
	}

	@Override
	public final boolean onScroll(float distanceX, float distanceY) {
		controller.touchListener.onScroll((int) distanceX, (int) distanceY);
		scrolled = true;
		return true;
	}

	@Override
	public final void onUp(MotionEvent downEvent) {
		// A lift that ends a tap leaves the scene as it is for the tap that is confirmed after it
		// (an open city menu takes that tap).
		if (scrolled) {
			scrolled = false;
			controller.touchListener.onCancel();
		}
	}

	@Override
	public final boolean onDoubleTap(MotionEvent downEvent) {
		return false;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent downEvent) {
		controller.touchListener.onTap((int) downEvent.getX(), (int) downEvent.getY());
		return true;
	}
}
