package com.belleria.war2victory.activity.touch;

/**
 * What PinchDetector reports: a pinch starts (blocking the one-finger gestures), goes on, and ends.
 */
public interface TouchInput {

	boolean blockTouch();

	boolean handleCommand(PinchDetector detector);

	void endTouch();
}
