/*
 * Sends a chat entry's type, id, name and level to the server as request 1008. On the reply it
 * writes a result line into the chat panel's input field, hides the loading overlay and refreshes
 * the message list. The constructor calls initialize() after storing the entry, and onFailure
 * shows the overlay and resends by running onTick again.
 */
package com.belleria.war2victory.game.chat.request;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.ItemUseProtocol;
import com.belleria.war2victory.game.logic.chat.model.ChatEntry;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.chat.ChatPanel;

public final class ChatSendRequest extends BaseTask
{
	private final ChatEntry chatEntry;
	
	public ChatSendRequest(final ChatEntry chatEntry)
	{
		this.chatEntry = chatEntry;
		
		initialize();
	}
	
	@Override
	public final void onTick()
	{
		final ItemUseProtocol request = (ItemUseProtocol) NetworkManager.getInstance().createRequest(1008);
		
		request.setParams(chatEntry.type, chatEntry.id, chatEntry.name, chatEntry.level);
		
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 1008 });
	}
	
	@Override
	public final void onResult(final ProtocolRequest request)
	{
		switch (request.protocolId)
		{
			case 1008:
			{
				final ItemUseProtocol response = (ItemUseProtocol) request;
				
				// Reply kind 2 puts the entry's name into the chatEntryFormat string, kind 3 or 4
				// shows the chatEntryFailed string, and any other kind clears the input to an
				// empty string.
				ChatPanel.getInstance().setInputText(response.kind == 2 ? String.format(activity.getString(StringIds.chatEntryFormat), chatEntry.name) : (response.kind == 3 || response.kind == 4) ? activity.getString(StringIds.chatEntryFailed) : "");
				activity.hideLoadingOverlay();
				
				ChatPanel.getInstance().refreshMessageList();
				break;
			}
		}
	}
	
	@Override
	public final void onFailure()
	{
		activity.showLoadingOverlay();
		
		onTick();
	}
}
