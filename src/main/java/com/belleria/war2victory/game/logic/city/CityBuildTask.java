/*
 * Runs a build request (kind 0) or an upgrade request (kind 1) and reports the outcome in popups.
 * Each constructor calls initialize to get the 23003 and 23004 request objects, then fills one of
 * them, and onTick sends it along with 23001. A build reply next sends 19008 or 19007, depending
 * on flag. The upgrade reply, or the 19007/19008 reply, then picks the message: state 1 resumes
 * the callback, refreshes TaskManager and shows the reply text two seconds later through
 * DelayedRefresh, while state 0 shows a wait time.
 */
package com.belleria.war2victory.game.logic.city;

import android.content.Context;
import android.os.Handler;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.guild.RewardClaim;
import com.belleria.war2victory.protocol.guild.TaskReward;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.UiUtils;

public final class CityBuildTask extends BaseTask {
	/**
	 * 1 for upgrade and 0 for build. It has package access because DelayedRefresh reads it.
	 */
	byte kind;
	RewardClaim buildInfo;
	TaskReward upgradeInfo;
	final Context context;
	private final PopupView callback;
	/**
	 * Used only on the build path, where true sends 19008 and false sends 19007.
	 */
	private boolean flag;

	public CityBuildTask(final Context context, final int city,
			final int kind, final int id, final long time,
			final PopupView callback) {
		this.kind = 1;
		this.context = context;
		this.callback = callback;
		this.initialize();
		// Must follow initialize, which creates the upgradeInfo object filled here.
		this.upgradeInfo.setValues(city, kind, id, time);
	}

	public CityBuildTask(final Context context,
			final int city, final long id, final long kind,
			final PopupView callback, final boolean flag) {
		this.kind = 0;
		this.context = context;
		this.callback = callback;
		this.flag = flag;
		this.initialize();
		this.buildInfo.setValues(city, id, kind);
	}

	@Override
	public final void onTick() {
		this.activity.showLoadingOverlay();
		if (this.kind == 1) {
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 23004, 23001 });
		} else {
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 23003, 23001 });
		}
	}

	@Override
	public final void onResult(final ProtocolRequest protocol) {
		switch (protocol.protocolId) {
		case 23003:
			this.buildInfo = (RewardClaim) protocol;
			if (this.flag) {
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 19008 });
			} else {
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 19007 });
			}
			break;
		// No break, so the upgrade reply falls through into the shared handling below.
		case 23004:
			this.upgradeInfo = (TaskReward) protocol;
		case 19007:
		case 19008:
			// Fetches both request objects again, so the checks below read what createRequest now
			// returns for 23003 and 23004, not the protocol argument.
			this.initialize();
			// stateCode 1 means success. Code 0 shows the wait time built from getTime in the
			// waitTimeFormat string. Any other code shows nothing.
			if (this.kind == 1 ? this.upgradeInfo.stateCode != 1
					: this.buildInfo.stateCode != 1) {
				if (this.kind == 1 ? this.upgradeInfo.stateCode == 0
						: this.buildInfo.stateCode == 0) {
					final long time = this.kind == 1 ? this.upgradeInfo.getTime()
							: this.buildInfo.getTime();
					final String message = String.format(
							this.context.getText(StringIds.waitTimeFormat).toString(),
							UiUtils.formatDateTime(time));
					showMessage(this.context,
							message);
				}
			} else {
				if (this.callback != null) {
					this.callback.onResume();
				}
				TaskManager.getInstance().refresh();
				// The no-argument Handler binds to the calling thread's Looper, so this must run
				// on a thread that has one. After 2000 ms DelayedRefresh shows the reply text, and
				// showMessage also hides the overlay.
				new Handler().postDelayed(new DelayedRefresh(this), 2000L);
			}
			break;
		}

	}

	@Override
	public final void onFailure() {
		this.onTick();
	}

	/**
	 * Static and package-private so DelayedRefresh can reuse it. It hides the overlay before the
	 * popup appears.
	 */
	static void showMessage(final Context context, final String message) {
		GameActivity.instance
				.hideLoadingOverlay();
		PopupManager.show(new TextPopup(context, message));
	}

	@Override
	public final void initialize() {
		super.initialize();
		this.buildInfo = (RewardClaim) NetworkManager.getInstance()
				.createRequest(23003);
		this.upgradeInfo = (TaskReward) NetworkManager.getInstance().createRequest(23004);
	}
}
