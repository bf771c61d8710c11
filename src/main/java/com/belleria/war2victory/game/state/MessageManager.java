/*
 * Collects chat items into three lists — messages, pending and history — from four protocol
 * results (6003, 6004, 6011, 6015) and from voice invites passed to receive. The constructor reads
 * the notice setting (preference key "15", default true) and registers itself as the callback on
 * those four responses. Each result copies and clears its response list, then routes every item by
 * type into one or more lists. showNotice decides whether the messages list also gets a copy, and
 * the chat panel or main UI is refreshed afterwards. reset empties all three lists and seeds
 * messages with one system line.
 */
package com.belleria.war2victory.game.state;

import android.text.TextUtils;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.message.MessageItem;
import com.belleria.war2victory.game.logic.chat.model.VoiceMessage;
import com.belleria.war2victory.game.ui.chat.ChatPanel;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.protocol.social.AccountLoginRequest;
import com.belleria.war2victory.protocol.social.FriendListResponse;
import com.belleria.war2victory.protocol.social.MailListResponse;
import com.belleria.war2victory.protocol.social.MessageData;
import com.belleria.war2victory.protocol.social.RankListResponse;
import com.belleria.war2victory.protocol.social.RewardListResponse;
import com.belleria.war2victory.notify.NotificationHelper;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

public final class MessageManager implements ProtocolCallback {
	/**
	 * Static, so it is shared by every instance; within this class only the constructor assigns
	 * it, and the last manager built sets the value.
	 */
	public static boolean showNotice = false;
	
	public MessageManager() {
		MessageManager.showNotice = GameActivity.instance.getSharedPreferences("setting", 0).getBoolean("15", true);
		
		((MailListResponse) NetworkManager.getInstance().createRequest(6003)).setCallback(this);
		((FriendListResponse) NetworkManager.getInstance().createRequest(6004)).setCallback(this);
		((RankListResponse) NetworkManager.getInstance().createRequest(6011)).setCallback(this);
		((RewardListResponse) NetworkManager.getInstance().createRequest(6015)).setCallback(this);
	}
	
	public ArrayList messages = new ArrayList();
	
	public ArrayList pending = new ArrayList();
	
	public ArrayList history = new ArrayList();
	
	public final void reset() {
		this.messages.clear();
		this.pending.clear();
		this.history.clear();
		
		// With notices on, the seed line is the account of the protocol 6001 request object;
		// otherwise it is the noticeOffText string, since showNotice is false in that branch.
		if (MessageManager.showNotice) {
			final MessageItem messageItem = new MessageItem();
			final AccountLoginRequest accountLoginRequest = (AccountLoginRequest) NetworkManager.getInstance().createRequest(6001);
			messageItem.bindSystemMessage(accountLoginRequest.account);
			this.addToMessages(messageItem);
		} else {
			final MessageItem messageItem = new MessageItem();
			int notify = MessageManager.showNotice ? StringIds.noticeOnText : StringIds.noticeOffText;
			String accountName = GameActivity.instance.getString(notify);
			messageItem.bindSystemMessage(accountName);
			this.addToMessages(messageItem);
		}
		MainUiManager.getInstance().refreshChat();
	}
	
	@Override
	public final void onResult(final ProtocolRequest request) {
		// Only results with stateCode 1 are handled; any other code leaves the response lists
		// untouched.
		if (request.stateCode != 1) {
			return;
		}
		
		switch (request.protocolId) {
			case 6003: {
				final MailListResponse mailListResponse = (MailListResponse) request;
				// Copying then clearing the response list means the items taken here are not
				// handled again from this response object.
				final ArrayList mails = (ArrayList) mailListResponse.mails.clone();
				mailListResponse.mails.clear();
				
				final int count = mails.size();
				for (int index = 0; index < count; index++) {
					this.handleRecord((MessageData) mails.get(index));
				}
				break;
			}
			case 6004: {
				final FriendListResponse friendListResponse = (FriendListResponse) request;
				final ArrayList friends = (ArrayList) friendListResponse.friends.clone();
				friendListResponse.friends.clear();
				
				final int count = friends.size();
				for (int index = 0; index < count; index++) {
					final MessageData messageData = (MessageData) friends.get(index);
					
					// Friend-list items become system lines: type from messageId, colour parsed
					// from content, state from kind, title from detail, a fixed sender name, the
					// current time and id -1.
					final MessageItem msgItem = new MessageItem();
					msgItem.type = messageData.messageId;
					String accountName = GameActivity.instance.getString(StringIds.systemSenderName);
					msgItem.content = accountName;
					msgItem.color = UiUtils.parseColor(messageData.content);
					msgItem.state = messageData.kind;
					msgItem.title = messageData.detail;
					msgItem.time = System.currentTimeMillis();
					msgItem.system = true;
					msgItem.id = -1;
					
					boolean refreshChat = false;
					// Type 0 is kept only with notices on; 1 goes to pending and 2 to history; 3
					// goes to pending and history and, with notices on, to messages. Other types
					// are dropped without a refresh.
					switch (msgItem.type) {
						case 0:
							if (MessageManager.showNotice) {
								this.addToMessages(msgItem);
								refreshChat = true;
							}
							break;
						case 1:
							this.addToPending(msgItem);
							refreshChat = true;
							break;
						case 2:
							this.addToHistory(msgItem);
							refreshChat = true;
							break;
						case 3:
							if (MessageManager.showNotice) {
								this.addToMessages(msgItem);
							}
							this.addToPending(msgItem);
							this.addToHistory(msgItem);
							refreshChat = true;
							break;
					}
					
					// The refresh runs once per routed item, so a list of five routed items
					// refreshes five times.
					if (refreshChat) {
						ChatPanel.getInstance().refreshMessageList();
						MainUiManager.getInstance().refreshChat();
					}
				}
				break;
			}
			case 6011: {
				final RankListResponse rankListResponse = (RankListResponse) request;
				final ArrayList ranks = (ArrayList) rankListResponse.ranks.clone();
				rankListResponse.ranks.clear();
				
				final int count = ranks.size();
				for (int index = 0; index < count; index++) {
					this.handleRecord((MessageData) ranks.get(index));
				}
				break;
			}
			case 6015: {
				final RewardListResponse rewardListResponse = (RewardListResponse) request;
				final ArrayList rewards = (ArrayList) rewardListResponse.rewards.clone();
				rewardListResponse.rewards.clear();
				
				final int count = rewards.size();
				for (int index = 0; index < count; index++) {
					this.handleRecord((MessageData) rewards.get(index));
				}
				break;
			}
		}
	}
	
	private void handleRecord(final MessageData messengerReport) {
		final PlayerInfo playerInfoResponse = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
		// Reports are skipped until the nickname on the 1017 object is set; a report whose name
		// equals that nickname is built but filed nowhere.
		if (!TextUtils.isEmpty(playerInfoResponse.nickname)) {
			final MessageItem msgItem = new MessageItem();
			msgItem.bindReport(messengerReport);
			
			// 0: nothing to show, 1: refresh the chat list, 2: also show a notification
			int refreshLevel = 0;
			if (!playerInfoResponse.nickname.equals(msgItem.name)) {
				// Unlike the friend path, types 1 and 2 also copy into messages when notices are
				// on, and types 2 and 3 raise a notification.
				switch (msgItem.type) {
					case 0:
						if (MessageManager.showNotice) {
							this.addToMessages(msgItem);
							refreshLevel = 1;
						}
						break;
					case 1:
						this.addToPending(msgItem);
						if (MessageManager.showNotice) {
							this.addToMessages(msgItem);
						}
						refreshLevel = 1;
						break;
					case 2:
						this.addToHistory(msgItem);
						if (MessageManager.showNotice) {
							this.addToMessages(msgItem);
						}
						refreshLevel = 2;
						break;
					case 3:
						if (MessageManager.showNotice) {
							this.addToMessages(msgItem);
						}
						this.addToPending(msgItem);
						this.addToHistory(msgItem);
						refreshLevel = 2;
						break;
				}
			}
			
			if (refreshLevel == 2) {
				// The notification text is the item's content directly followed by its title, with
				// no separator.
				NotificationHelper.showNotification(StringIds.newMessageTitle, msgItem.content + msgItem.title);
			}
			if (refreshLevel != 0) {
				ChatPanel.getInstance().refreshMessageList();
			}
			// This runs whenever the nickname is set, even when nothing was filed.
			if (MainUiManager.getInstance().chatView != null) {
				MainUiManager.getInstance().refreshChat();
			}
		}
	}
	
	public final void receive(final VoiceMessage voiceMessage) {
		final MessageItem messageItem = new MessageItem();
		messageItem.bindInvite(voiceMessage);
		
		// Invites of type 0 always reach messages, whatever showNotice says; type 3 and other
		// types are dropped, but both refreshes still run.
		switch (messageItem.type) {
			case 0:
				this.addToMessages(messageItem);
				break;
			case 1:
				this.addToPending(messageItem);
				if (MessageManager.showNotice) {
					this.addToMessages(messageItem);
				}
				break;
			case 2:
				this.addToHistory(messageItem);
				if (MessageManager.showNotice) {
					this.addToMessages(messageItem);
				}
				break;
			default:
				break;
		}
		
		ChatPanel.getInstance().refreshMessageList();
		MainUiManager.getInstance().refreshChat();
	}
	
	/**
	 * Adding the 501st item removes index 0, the oldest, so each list holds at most 500; pending
	 * and history use the same cap.
	 */
	private void addToMessages(final MessageItem msg) {
		this.messages.add(msg);
		if (this.messages.size() > 500) {
			this.messages.remove(0);
		}
	}
	
	private void addToPending(final MessageItem msg) {
		this.pending.add(msg);
		if (this.pending.size() > 500) {
			this.pending.remove(0);
		}
	}
	
	private void addToHistory(final MessageItem msg) {
		this.history.add(msg);
		if (this.history.size() > 500) {
			this.history.remove(0);
		}
	}
}
