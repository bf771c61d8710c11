/*
 * Click handler for a unit row action. Each click builds a QueryTask from the bound unit's id and
 * calls that task's onFailure method.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.network.task.QueryTask;

final class ArmyCommandListener implements View.OnClickListener
{
	final Unit item;
	final SecondListAdapter owner;

	ArmyCommandListener(SecondListAdapter owner, Unit item)
	{
		this.owner = owner;
		this.item = item;
	}

	public final void onClick(View v)
	{
		new QueryTask(item.id).onFailure();
	}
}
