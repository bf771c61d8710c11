/*
 * Builds the views for the ticker's top switcher: single-line ticker-layout text with an ellipsis
 * at the end, colored with the ticker's textColor. That field therefore has to be set before
 * setFactory runs.
 */
package com.belleria.war2victory.game.ui.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.activity.GameActivity;

final class TickerViewFactory implements ViewSwitcher.ViewFactory {
	
	final ChatTicker panel;
	
	TickerViewFactory(ChatTicker panel) {
		this.panel = panel;
	}
	
	public final View makeView() {
		TextView tv = (TextView) View.inflate(
				GameActivity.instance, LayoutIds2.tickerText, null);
		tv.setTextColor(panel.textColor);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		return tv;
	}
}
