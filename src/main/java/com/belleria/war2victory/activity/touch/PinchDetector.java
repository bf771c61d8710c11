/*
 * Wraps Android's ScaleGestureDetector and forwards its three callbacks to a TouchInput. A pinch
 * start blocks the one-finger gestures, each scale step hands this detector over so the receiver
 * can read the scale factor and focus, and the end releases the block. Events must be fed in
 * through onTouchEvent for any callback to fire.
 */
package com.belleria.war2victory.activity.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Two-finger pinch detection: tells its input when a pinch begins, changes and ends, and gives the
 * scale of the last change.
 */
public final class PinchDetector implements ScaleGestureDetector.OnScaleGestureListener {

	private final ScaleGestureDetector detector;

	private final TouchInput input;

	public PinchDetector(final Context context, final TouchInput input) {
		this.input = input;
		this.detector = new ScaleGestureDetector(context, this);
	}

	public final boolean onTouchEvent(final MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	public final float getScaleFactor() {
		return detector.getScaleFactor();
	}

	public final float getFocusX() {
		return detector.getFocusX();
	}

	public final float getFocusY() {
		return detector.getFocusY();
	}

	@Override
	public final boolean onScaleBegin(final ScaleGestureDetector scaleDetector) {
		// Returning false here makes ScaleGestureDetector ignore the rest of this pinch.
		return input.blockTouch();
	}

	@Override
	public final boolean onScale(final ScaleGestureDetector scaleDetector) {
		// If this returns false the detector treats the step as unhandled and keeps accumulating,
		// so the next scale factor is measured from the same starting span.
		return input.handleCommand(this);
	}

	@Override
	public final void onScaleEnd(final ScaleGestureDetector scaleDetector) {
		input.endTouch();
	}
}
