/*
 * Abstract base for screens that are MessagePopup instances built with a null argument.
 */
package com.belleria.war2victory.game;

import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

public abstract class BaseScreen extends MessagePopup
{
	protected BaseScreen()
	{
		super(null);
	}
}
