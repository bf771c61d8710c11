package com.belleria.war2victory.activity.touch;

import android.view.MotionEvent;

/**
 * Taps that TouchGestureDetector reports when its listener also implements this.
 */
public interface DoubleTapListener {

	boolean onDoubleTap(MotionEvent downEvent);

	boolean onSingleTapConfirmed(MotionEvent downEvent);
}
