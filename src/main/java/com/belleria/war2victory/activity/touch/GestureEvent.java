package com.belleria.war2victory.activity.touch;

/**
 * One step of a two-finger scale gesture as handed to a scene: the focus point between the fingers
 * and the scale change since the previous step.
 */
public final class GestureEvent {
	private final float focusX;
	private final float focusY;
	private final float scaleFactor;

	public GestureEvent(float focusX, float focusY, float scaleFactor) {
		this.focusX = focusX;
		this.focusY = focusY;
		this.scaleFactor = scaleFactor;
	}

	public final float getFocusX() {
		return focusX;
	}

	public final float getFocusY() {
		return focusY;
	}

	public final float getScaleFactor() {
		return scaleFactor;
	}
}
