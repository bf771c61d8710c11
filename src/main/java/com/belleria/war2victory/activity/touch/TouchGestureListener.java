package com.belleria.war2victory.activity.touch;

import android.view.MotionEvent;

/**
 * Passes the one-finger gestures of a TouchController on to its touch listener.
 */
final class TouchGestureListener implements GestureListener, DoubleTapListener {

	final TouchController controller;

	TouchGestureListener(TouchController controller, byte unused) {
		this.controller = controller;
	}

	@Override
	public final boolean onScroll(float distanceX, float distanceY) {
		controller.touchListener.onScroll((int) distanceX, (int) distanceY);
		return true;
	}

	@Override
	public final void onUp(MotionEvent downEvent) {
		controller.touchListener.onCancel();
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
