/*
 * Drives a two-line ticker strip: the top switcher rotates titles from the server list returned
 * for request 13002, and the bottom switcher shows the newest chat line from the game's message
 * manager. The first getInstance call creates the single instance, and every call refreshes it;
 * later calls ignore their group argument. refresh registers the ticker with the tick scheduler
 * when the server list has more than one entry. update then advances the top line on a counter,
 * and a click on the strip opens the chat panel.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.extra.ListData;
import com.belleria.war2victory.net.message.extra.ListItem;
import com.belleria.war2victory.game.message.MessageItem;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;

import java.util.Observable;
import java.util.Observer;

public final class ChatTicker implements Observer {
	
	/** 全局实例 */
	private static ChatTicker instance;
	
	private MessageManager chatData;

	/**
	 * Starts at 5 so the first update already passes the > 5 check and rotates at once; after that
	 * it counts 1 to 6 and rotates when it reaches 6.
	 */
	private int refreshCounter = 5;
	
	/**
	 * Index of the server entry on the top line; refresh shows entry 0 and update pre-increments,
	 * so the first rotation shows entry 1.
	 */
	private int currentIndex = 0;
	
	/** true:服务器有滚动消息 false:仅有本地聊天消息 */
	private boolean hasMessages = false;
	
	private ViewGroup container;

	public TextSwitcher topSwitcher;
	
	public TextSwitcher bottomSwitcher;
	
	// 在视图工厂创建视图之前就要初始化
	final int textColor = GameActivity.instance.getResources().getColor(
			ColorIds.tickerText);

	/**
	 * Reads the server list once to seed hasMessages, finds both switchers inside the group, and
	 * gives each a view factory and the platform's slide-in-left and slide-out-right animations.
	 */
	private ChatTicker(ViewGroup group) {
		
		// The ListData returned for 13002 is read directly; null and empty entries both count as
		// no server lines.
		ListData data = (ListData) NetworkManager.getInstance().createRequest(
				13002);
		hasMessages = data.entries != null && !data.entries.isEmpty();
		
		chatData = GameActivity.instance.gameData;
		container = group;
		topSwitcher = (TextSwitcher) container.findViewById(ViewIds.tickerTop);
		bottomSwitcher = (TextSwitcher) container.findViewById(ViewIds.tickerBottom);
		
		// The top factory colors its views with textColor; the bottom factory sets no color
		// because showLatestMessages passes each line's own color.
		topSwitcher.setFactory(new TickerViewFactory(this));
		topSwitcher.setInAnimation(AnimationUtils.loadAnimation(
				GameActivity.instance, android.R.anim.slide_in_left));
		topSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
				GameActivity.instance, android.R.anim.slide_out_right));
		
		bottomSwitcher.setFactory(new PlainTickerViewFactory(this));
		bottomSwitcher.setInAnimation(AnimationUtils.loadAnimation(
				GameActivity.instance, android.R.anim.slide_in_left));
		bottomSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
				GameActivity.instance, android.R.anim.slide_out_right));
		
		// Clicking anywhere in the strip opens the chat panel.
		container.setOnClickListener(new TickerClickListener(this));
	}

	/**
	 * Refreshes even when the instance already exists, so each call re-reads the server list.
	 */
	public static ChatTicker getInstance(ViewGroup group) {
		if (instance == null) {
			instance = new ChatTicker(group);
		}
		instance.refresh();
		return instance;
	}
	
	/**
	 * Index 1 targets the top switcher and 2 the bottom; any other value does nothing. The color
	 * goes on getNextView, the view setText is about to show, so it is set before setText.
	 */
	private void setSwitcherText(int index, String text, int color) {
		switch (index) {
		case 1:
			((TextView) topSwitcher.getNextView()).setTextColor(color);
			topSwitcher.setText(text);
			break;
		case 2:
			((TextView) bottomSwitcher.getNextView()).setTextColor(color);
			bottomSwitcher.setText(text);
			break;
		}
	}
	
	/**
	 * 刷和滚动
	 */
	public final void refresh() {
		ListData data = (ListData) NetworkManager.getInstance().createRequest(
				13002);
		hasMessages = data.entries != null && !data.entries.isEmpty();
		if (hasMessages) {
			ListItem item = (ListItem) data.entries.get(0);
			
			setSwitcherText(1, item.title, textColor);
			
			// With a single entry there is nothing to rotate, so no observer is registered, and
			// this path does not remove an earlier registration.
			if (data.entries.size() > 1) {
				TickScheduler.getInstance().registerObserver(StateCodes.TICKER_REFRESH, this);
			}
		} else {
			// With no server lines, tick updates stop and the top line is blanked.
			TickScheduler.getInstance().deleteObserver(this);
			topSwitcher.setText("");
		}
	}

	/**
	 * 显示游戏聊天信息
	 */
	public final void showLatestMessages() {
		// Does nothing when there is no chat message. The sender shows as content, as in the chat
		// list: system lines set no name.
		if (chatData.messages.size() > 0) {
			// With server lines the top switcher belongs to them, so only the newest chat line
			// goes to the bottom. Otherwise, with 3 messages for example, the bottom shows index 2
			// and the top shows index 1.
			if (hasMessages) {
				// 聊天信息在底部滚动（内存），其他信息在中部滚动（服务器）
				MessageItem item2 = (MessageItem) chatData.messages.get(chatData.messages.size() - 1);
				setSwitcherText(2, item2.content + ":" + item2.title, item2.color);
			} else {
				if (chatData.messages.size() > 1) {
					MessageItem item2 = (MessageItem) chatData.messages.get(chatData.messages.size() - 1);
					setSwitcherText(2, item2.content + ":" + item2.title, item2.color);
					MessageItem item1 = (MessageItem) chatData.messages.get(chatData.messages.size() - 2);
					setSwitcherText(1, item1.content + ":" + item1.title, item1.color);
				} else {
					MessageItem item2 = (MessageItem) chatData.messages.get(chatData.messages.size() - 1);
					setSwitcherText(2, item2.content + ":" + item2.title, item2.color);
				}
			}
		}
	}

	/**
	 * 停止游戏消息在底部滚动
	 */
	public final void clearTicker() {
		// The top line is blanked only when it holds chat lines; refresh then puts the first
		// server title back if any exist.
		bottomSwitcher.setText("");
		if (!hasMessages) {
			topSwitcher.setText("");
		}
		refresh();
	}
	
	/**
	 * 显示
	 */
	public final void show() {
		container.setVisibility(View.VISIBLE);
	}

	@Override
	public final void update(Observable observable, Object data) {
		ListData infoData = (ListData) NetworkManager.getInstance().createRequest(
				13002);
		// An empty list only clears the flag; the observer stays registered until the next
		// refresh.
		if (infoData.entries == null || infoData.entries.isEmpty()) {
			hasMessages = false;
		} else {
			// 信息服务器的聊天消息在"顶部"
			if (++refreshCounter > 5) {
				// 每六次才刷新一次
				refreshCounter = 0;
				// The index advances before the read and wraps past the last item back to item 0.
				if (++currentIndex >= infoData.entries.size()) {
					// With 3 entries the top line cycles through entries 1, 2, 0, 1 and so on.
					currentIndex = 0;
				}
				// Any exception while reading or showing the entry resets the index to 0, and that
				// tick leaves the top line unchanged.
				try {
					ListItem item = (ListItem) infoData.entries.get(currentIndex);
					setSwitcherText(1, item.title, textColor);
				} catch (Exception e) {
					currentIndex = 0;
				}
			}
		}
	}
}
