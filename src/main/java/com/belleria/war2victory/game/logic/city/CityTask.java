/*
 * Requests the 23001 board for a city target and, on success, opens a StratagemPickDialog. Mode 0
 * targets a city by id and passes title, id and flag on to the dialog. Mode 1 targets a level and
 * index position. onTick sends 23001, and onResult hides the overlay and shows either the dialog
 * or the server message. A failure sends again.
 */
package com.belleria.war2victory.game.logic.city;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.guild.ItemBoard;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.stratagem.StratagemPickDialog;

public final class CityTask extends BaseTask {
	private final Context context;
	private final PopupView callback;
	private ItemBoard cityInfo;
	/**
	 * Stays -1 until a constructor sets 0 or 1. Any other value makes a successful reply open
	 * nothing.
	 */
	private int mode;
	private final String cityName;
	private long cityId;
	private final int level;
	private final int index;
	private String title;
	private boolean flag;

	public CityTask(Context context, PopupView callback, long cityId, String cityName, int level, int index, String title, boolean flag) {
		this.mode = -1;
		this.context = context;
		this.callback = callback;
		this.cityId = cityId;
		this.cityName = cityName;
		this.level = level;
		this.index = index;
		this.title = title;
		this.flag = flag;
		this.mode = 0;
		// initialize must run before setTarget, because it creates cityInfo.
		this.initialize();
		this.cityInfo.setTarget(this.mode, cityId);
	}

	/**
	 * In this mode cityId, title and flag keep their defaults of 0, null and false.
	 */
	public CityTask(Context context, PopupView callback, String cityName, int level, int index) {
		this.mode = -1;
		this.context = context;
		this.callback = callback;
		this.cityName = cityName;
		this.level = level;
		this.index = index;
		this.mode = 1;
		this.initialize();
		this.cityInfo.setPosition(level, index);
	}

	@Override
	public final void onTick() {
		this.activity.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 23001 });
	}

	@Override
	public final void onResult(ProtocolRequest protocol) {
		switch (protocol.protocolId) {
		case 23001:
			GameActivity.instance.hideLoadingOverlay();
			// Any stateCode other than 1 shows the reply's message in a text popup instead of the
			// dialog.
			if (protocol.stateCode == 1) {
				if (this.mode == 0) {
					(new StratagemPickDialog(this.context,
						this.callback, this.cityName, this.level, this.index,
						this.title, this.cityId, this.flag)).showNow();
				} else if (this.mode == 1) {
					(new StratagemPickDialog(this.context,
						this.callback, this.cityName, this.level, this.index))
						.showNow();
				}
			} else {
				PopupManager.show(new TextPopup(this.context,
					protocol.message));
			}
		}

	}

	@Override
	public final void onFailure() {
		// Shows the overlay and resends 23001, with no retry count.
		this.onTick();
	}

	@Override
	public final void initialize() {
		super.initialize();
		this.cityInfo = (ItemBoard) NetworkManager.getInstance().createRequest(23001);
	}
}
