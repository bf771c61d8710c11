/*
 * Row action for the auto-play records. It builds a NameChangeMessage from the entry at the bound
 * index, with playerId taken from the entry's start field and name from its title. It stores the
 * message in the adapter's selectedItem and hands it to the handler registered under 87.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.RecordEntry;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.NameChangeMessage;

final class RecordClickListener implements View.OnClickListener
{
	final RecordAdapter owner;
	final int index;

	RecordClickListener(RecordAdapter owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	public final void onClick(View v)
	{
		// The entry is looked up when the click happens, so the message uses whatever the entries
		// list holds at that index then.
		owner.selectedItem = new NameChangeMessage();
		owner.selectedItem.playerId = ((RecordEntry) owner.owner.data.entries.get(index)).start;
		owner.selectedItem.name = ((RecordEntry) owner.owner.data.entries.get(index)).title;
		owner.applyTo(MessageFactory.getInstance().getHandler(87));
	}
}
