package com.belleria.war2victory.game.ui.popup2;

/**
 * Size of a popup's content box. PopupManager gives Smal, Middle and Large a share of the screen;
 * FullScreen fills it.
 */
public enum PopupSize {
	Smal, Middle, Large, FullScreen;
}
