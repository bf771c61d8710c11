/*
 * Sends a voice message to the server with one of nine request types, chosen by the message's
 * state and its group or private flag. On a reply to any of them, it stores the message in game
 * data and marks it read in the chat panel. onTick builds and sends the request, onResult handles
 * the reply, and onFailure simply reruns onTick, so a failed send is retried with the same fields.
 * The constructor only stores the message and does not call initialize().
 */
package com.belleria.war2victory.game.chat.request;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.social.ChatTextRequest;
import com.belleria.war2victory.protocol.social.ItemActionRequest;
import com.belleria.war2victory.protocol.social.NameRequest;
import com.belleria.war2victory.protocol.social.NoteRequest;
import com.belleria.war2victory.protocol.social.TargetMessageRequest;
import com.belleria.war2victory.protocol.social.TargetNoteRequest;
import com.belleria.war2victory.protocol.social.TimedNameRequest;
import com.belleria.war2victory.protocol.social.TimedTagRequest;
import com.belleria.war2victory.protocol.social.TitleRequest;
import com.belleria.war2victory.game.logic.chat.model.VoiceMessage;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.ui.chat.ChatPanel;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class VoiceRequest extends BaseTask
{
	private final VoiceMessage voiceMessage;
	
	public VoiceRequest(final VoiceMessage voiceMessage)
	{
		this.voiceMessage = voiceMessage;
	}
	
	@Override
	public final void onTick()
	{
		// State picks the request family: 0 sends the url or content alone (6008, 6012, 6005), 1
		// sends it as a note or title (6010, 6013, 6006), and 2 adds senderId (6009, 6014, 6007).
		// Any other state, including the default of -1, sends nothing, so onResult is never
		// reached.
		switch (voiceMessage.state)
		{
			case 0:
			{
				// When MessageManager.showNotice is false nothing is sent; the overlay is hidden
				// and a popup shows the chatSendBlocked string instead.
				if (MessageManager.showNotice)
				{
					// The group flag is checked before the private flag, so a message with both
					// set takes the group request; with neither set it takes the last branch.
					if (voiceMessage.isGroup)
					{
						final ChatTextRequest request = (ChatTextRequest) NetworkManager.getInstance().createRequest(6008);
						
						request.setContent(voiceMessage.url);
						
						NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 6008 });
					}
					else if (voiceMessage.isPrivate)
					{
						final TargetMessageRequest request = (TargetMessageRequest) NetworkManager.getInstance().createRequest(6012);
						
						request.setTargetAndMessage(voiceMessage.targetId, voiceMessage.content);
						
						NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 6012 });
					}
					else
					{
						final NameRequest request = (NameRequest) NetworkManager.getInstance().createRequest(6005);
						
						request.setName(voiceMessage.content);
						
						NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 6005 });
					}
				}
				else
				{
					activity.hideLoadingOverlay();
					
					PopupManager.show(new TextPopup(activity, StringIds.chatSendBlocked));
				}
				break;
			}
			case 1:
			{
				if (voiceMessage.isGroup)
				{
					final NoteRequest request = (NoteRequest) NetworkManager.getInstance().createRequest(6010);
					
					request.setNote(voiceMessage.url);
					
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 6010 });
				}
				else if (voiceMessage.isPrivate)
				{
					final TargetNoteRequest request = (TargetNoteRequest) NetworkManager.getInstance().createRequest(6013);
					
					request.setTargetAndNote(voiceMessage.targetId, voiceMessage.content);
					
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 6013 });
				}
				else
				{
					final TitleRequest request = (TitleRequest) NetworkManager.getInstance().createRequest(6006);
					
					request.setTitle(voiceMessage.content);
					
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 6006 });
				}
				break;
			}
			case 2:
			{
				// When senderId equals GlobalConfig.heartbeatTime the message is stored locally
				// and no request is sent, so it is not marked read through onResult.
				if (voiceMessage.senderId == GlobalConfig.heartbeatTime)
				{
					activity.gameData.receive(voiceMessage);
				}
				else if (voiceMessage.isGroup)
				{
					final TimedTagRequest request = (TimedTagRequest) NetworkManager.getInstance().createRequest(6009);
					
					request.setTagAndTime(voiceMessage.url, voiceMessage.senderId);
					
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 6009 });
				}
				else if (voiceMessage.isPrivate)
				{
					final ItemActionRequest request = (ItemActionRequest) NetworkManager.getInstance().createRequest(6014);
					
					request.setItem(voiceMessage.targetId, voiceMessage.senderId, voiceMessage.content);
					
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 6014 });
				}
				else
				{
					final TimedNameRequest request = (TimedNameRequest) NetworkManager.getInstance().createRequest(6007);
					
					request.setNameAndTime(voiceMessage.senderId, voiceMessage.content);
					
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 6007 });
				}
				break;
			}
		}
	}
	
	@Override
	public final void onResult(final ProtocolRequest request)
	{
		// Every request id that onTick can send is listed here, so any of their replies leads to
		// the same local store and read mark.
		switch (request.protocolId)
		{
			case 6005:
			case 6006:
			case 6007:
			case 6008:
			case 6009:
			case 6010:
			case 6012:
			case 6013:
			case 6014:
			{
				activity.gameData.receive(voiceMessage);
				ChatPanel.getInstance().onMessageRead(voiceMessage.messageId);
				break;
			}
		}
	}
	
	@Override
	public final void onFailure()
	{
		// Resends with the message's current state and flags; this method has no retry limit.
		onTick();
	}
}
