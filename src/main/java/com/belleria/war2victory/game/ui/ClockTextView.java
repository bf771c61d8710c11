/*
 * Shows a running clock and the session token in one text view, and keeps that clock going without
 * asking the device for the time. getInstance builds a single shared instance, and only when it is
 * given a non-null view. The constructor subscribes to the scheduler's CLOCK_TICK events and
 * starts with the view hidden. Each tick redraws the text if the view is showing and then adds one
 * second. A successful protocol 1 result replaces the count with the server's time.
 */
package com.belleria.war2victory.game.ui;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.login.ServerTime;
import com.belleria.war2victory.util.UiUtils;

import java.util.Observable;
import java.util.Observer;

public final class ClockTextView implements ProtocolCallback, Observer
{
	/**
	 * Shared singleton. It stays null until getInstance receives a non-null view.
	 */
	private static ClockTextView instance;
	private boolean visible;

	private TextView timeView;
	private final String timeFormat;
	/**
	 * Time in milliseconds. It starts from the device clock, is replaced by the server time on a
	 * sync, and grows by 1000 on each tick.
	 */
	private long lastTime;

	private ClockTextView(TextView timeView, Context context)
	{
		this.timeView = timeView;
		this.timeFormat = context.getString(StringIds.sessionInfoFormat);
		this.lastTime = System.currentTimeMillis();
		TickScheduler.getInstance().registerObserver(StateCodes.CLOCK_TICK, this);
		// Set true first so that setVisible(false) sees a change and really hides the view. With
		// the default false, the equality check would return early.
		this.visible = true;
		setVisible(false);
	}

	public static ClockTextView getInstance(TextView textView, Context context)
	{
		// Before the first creation, a null view leaves instance null and returns null. Once
		// created, the arguments are ignored and the existing instance is returned.
		if (instance == null && textView != null)
			instance = new ClockTextView(textView, context);
		return instance;
	}

	public static long getLastTime()
	{
		// Returns 0 when no instance has been created yet.
		return instance != null ? instance.lastTime : 0;
	}

	private void refreshText()
	{
		String timeText = UiUtils.formatDateTime(lastTime);
		// A null result from the formatter leaves the current text unchanged.
		if (timeText != null)
		{
			String sessionText = String.format(timeFormat, GlobalConfig.sessionToken);
			this.timeView.setText(timeText + "   " + sessionText);
		}
	}

	public final void syncServerTime()
	{
		ServerTime time = (ServerTime) NetworkManager.getInstance().createRequest(1);
		// Keeps the local time when the protocol 1 request object is missing or holds a time of
		// zero or less.
		if (time != null && time.serverTime > 0)
		{
			this.lastTime = time.serverTime;
			refreshText();
		}
	}

	@Override
	public final void onResult(ProtocolRequest protocolRequest)
	{
		// Only a protocol 1 result with state code 1 triggers a resync. Other results are ignored.
		if (protocolRequest.protocolId == 1 && protocolRequest.stateCode == 1)
		{
			syncServerTime();
		}
	}

	public final void setVisible(boolean visible)
	{
		// Does nothing when the state is unchanged. INVISIBLE still keeps the view's layout space.
		if (this.visible != visible)
		{
			this.visible = visible;
			if (visible)
				this.timeView.setVisibility(View.VISIBLE);
			else
				this.timeView.setVisibility(View.INVISIBLE);
		}
	}

	public final boolean isVisible()
	{
		return visible;
	}

	// Called on every clock tick; the shown time advances by one second
	@Override
	public final void update(Observable observable, Object obj)
	{
		// Draws first and increments after, so the text trails the count by one tick. Example:
		// after a sync to T, the first tick shows T and leaves T+1000. The count advances even
		// while the view is hidden.
		if (timeView.getVisibility() == View.VISIBLE)
			refreshText();
		this.lastTime += 1000;
	}
}
