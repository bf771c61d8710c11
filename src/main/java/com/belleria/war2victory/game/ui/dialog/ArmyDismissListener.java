/*
 * Click handler for a unit row action. Each click builds a SubmitIdTask from the bound unit's id
 * and calls that task's onFailure method.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.network.task.SubmitIdTask;

final class ArmyDismissListener implements View.OnClickListener
{
	final Unit item;
	final SecondListAdapter owner;

	ArmyDismissListener(SecondListAdapter owner, Unit item)
	{
		this.owner = owner;
		this.item = item;
	}

	public final void onClick(View v)
	{
		new SubmitIdTask(item.id).onFailure();
	}
}
