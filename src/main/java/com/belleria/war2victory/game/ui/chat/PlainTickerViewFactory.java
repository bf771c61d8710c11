/*
 * Builds the views for the ticker's bottom switcher: single-line text inflated from the ticker
 * layout and cut with an ellipsis at the end. No color is set here, unlike the top factory,
 * because each chat line passes its own color.
 */
package com.belleria.war2victory.game.ui.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.activity.GameActivity;

final class PlainTickerViewFactory implements ViewSwitcher.ViewFactory {
	
	final ChatTicker panel;
	
	PlainTickerViewFactory(ChatTicker panel) {
		this.panel = panel;
	}
		
	@Override
	public final View makeView() {
		TextView tv = (TextView) View.inflate(
				GameActivity.instance, LayoutIds2.tickerText, null);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		return tv;
	}
}
