/*
 * Groups an icon and two text views for a RequirementAdapter row; setVisible applies one
 * visibility value to all three.
 */
package com.belleria.war2victory.game.ui.panel;

import android.widget.ImageView;
import android.widget.TextView;

public final class PanelHolder {

	public PanelHolder(RequirementAdapter a_adapter) {
		this.owner = a_adapter;
	}

	final RequirementAdapter owner;
	public ImageView icon;
	public TextView title;
	public TextView subtitle;

	/**
	 * All three views must be assigned before this is called; a_visible takes View constants such
	 * as VISIBLE or GONE.
	 */
	public final void setVisible(int a_visible) {
		this.icon.setVisibility(a_visible);
		this.title.setVisibility(a_visible);
		this.subtitle.setVisibility(a_visible);
	}
}
