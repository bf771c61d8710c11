package com.belleria.war2victory.activity.touch;

/**
 * Touch事件分发接口.
 */
public interface TouchListener {
	
	/**
	 * TouchController forwards the pinch detector here and returns true whatever this returns.
	 */
	boolean handleCommand(final PinchDetector detector);
	
	/**
	 * 浮动手势.
	 */
	public void onFling(final int velocityX, final int velocityY);
	
	/**
	 * 滚动手势.
	 */
	public void onScroll(final int distanceX, final int distanceY);

	public void endTouch();
	
	public void onMove(int x, int y);

	public void onCancel();

	/**
	 * 单击手势, 坐标为按下时的屏幕坐标. A scene that takes no taps keeps this empty body.
	 */
	public default void onTap(int x, int y) {
	}
}
