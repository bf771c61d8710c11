package com.belleria.war2victory.activity.touch;

import android.view.MotionEvent;

/**
 * What TouchGestureDetector reports for one finger: scroll distances (last minus current) and
 * the end of the gesture, given its down event.
 */
public interface GestureListener {

	boolean onScroll(float distanceX, float distanceY);

	void onUp(MotionEvent downEvent);
}
