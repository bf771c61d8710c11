/*
 * Click handler for the menu's toggle button. It notifies the menu and resets the button
 * background, then expands or collapses the menu depending on its current expanded flag.
 */
package com.belleria.war2victory.layout.view;

import android.view.View;

import com.belleria.war2victory.DrawableIds;

final class MenuToggleListener implements View.OnClickListener
{
	final SimpleAnimMenu menu;
	
	MenuToggleListener(SimpleAnimMenu menu)
	{
		this.menu = menu;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.menu.onToggleClicked();
		this.menu.toggleButton.setBackgroundResource(DrawableIds.menu_toggle_bg);
		if (!this.menu.expanded)
			this.menu.expand();
		else
			this.menu.collapse();
	}
}
