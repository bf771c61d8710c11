/*
 * Start button handler for the auto-play header. Each click creates a new LegionBuildingQuery and
 * calls its load method, without reading the owning dialog.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.legionbuilding.LegionBuildingQuery;

final class AutoPlayStartListener implements View.OnClickListener
{
	final AutoPlayDialog owner;

	AutoPlayStartListener(AutoPlayDialog owner)
	{
		this.owner = owner;
	}

	public final void onClick(View v)
	{
		new LegionBuildingQuery().load();
	}
}
