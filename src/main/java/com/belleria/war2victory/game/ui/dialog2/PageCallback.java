/*
 * Interface through which InputPager reads the current page and page count and asks to move to a
 * page numbered from 1.
 */
package com.belleria.war2victory.game.ui.dialog2;

public interface PageCallback {
	public abstract int getCurrentPage();
	public abstract int getPageCount();
	public abstract void setPage(int page);
}
