/*
 * Base class for popup bodies shown by PopupManager: a non-null mainView gets the framed layout
 * with title, buttons and size, and otherwise simpleView is shown bare.
 */
package com.belleria.war2victory.game.ui.popup2;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;

import java.util.ArrayList;

public abstract class PopupContent {

	public View mainView;
	public View simpleView;
	public ArrayList buttonPanels;

	protected String title = "";

	protected PopupSize size = PopupSize.Smal;

	public PopupContent() {
		// GameActivity.instance must be set before any content is built.
		this.title = GameActivity.instance.getString(StringIds.qj);
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public boolean isCloseBlocked() {
		return false;
	}

	protected final void setSize(final PopupSize size) {
		this.size = size;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}
}
