/*
 * Sends one army request, picked by the source category of a BuildMessage snapshot, then refreshes
 * state and the popup view. onTick fills and sends 8001, 11031 or 11032. When that reply arrives,
 * onResult requests 1005, 2026 and 8005. The 8005 reply decides whether the view resumes or goes
 * back, then builds a ResponseHandler around the request object of the category first sent. The
 * category read in onTick and in the 8005 branch is the same snapshot field, which keeps the
 * handler matched to the request that went out.
 */
package com.belleria.war2victory.game.logic.army.action;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.ArmyStartPacket;
import com.belleria.war2victory.protocol.message.CityListPacket;
import com.belleria.war2victory.net.protocol.city.IndexRequest;
import com.belleria.war2victory.net.protocol.city.IndexTextReply;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.protocol.message.BuildMessage;
import com.belleria.war2victory.game.ui.item.ResponseHandler;

public final class ArmyMoveTask extends BaseTask {
	private final BuildMessage message;

	public ArmyMoveTask(final BuildMessage message) {
		this.message = message;
		this.initialize();
	}

	@Override
	public final void onTick() {
		this.activity.showLoadingOverlay();
		switch (this.message.snapshot.source.category) {
		case 3:
			((ArmyStartPacket) NetworkManager.getInstance().createRequest(8001)).setRange(
					this.message.snapshot.source.uid, this.message.snapshot.amount);
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 8001 });
			break;
		case 10:
			((IndexRequest) NetworkManager.getInstance().createRequest(11031))
					.setIndex((int) this.message.snapshot.source.id);
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 11031 });
			break;
		case 11:
			((IndexTextReply) NetworkManager.getInstance().createRequest(11032))
					.setIndex((int) this.message.snapshot.source.id);
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 11032 });
			break;
		default:
			// Nothing is sent for other categories, so no reply would hide the overlay.
			this.activity.hideLoadingOverlay();
			break;
		}
	}

	@Override
	public final void onResult(final ProtocolRequest protocol) {
		switch (protocol.protocolId) {
		case 8001:
		case 11031:
		case 11032:
			// Any of the three first replies leads to the same refresh batch. Of that batch, only
			// the 8005 reply has a case here, so the 1005 and 2026 replies fall through the switch
			// with no effect.
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 1005, 2026, 8005 });
			break;
		case 8005:
			final CityListPacket cityList = (CityListPacket) protocol;
			boolean found = false;

			// Finds the army by id among the cities and checks only the first match. A count of
			// zero or less means none are left, so the view backs out instead of resuming.
			for (int i = 0; i < cityList.cities.size(); ++i) {
				final ArmyInfo item;
				if ((item = (ArmyInfo) cityList.cities
						.get(i)).id == this.message.snapshot.source.id) {
					found = true;
					if (item.count <= 0) {
						this.message.view.backTo(-1);
						break;
					}
					this.message.view.onResume();
					break;
				}
			}

			// Hidden after the scan whether or not the army was found, so the overlay never
			// outlives the refresh.
			this.activity.hideLoadingOverlay();

			// The army is no longer listed, so leave the popup.
			if (!found) {
				this.message.view.backTo(-1);
			}

			// Each branch passes the request object for the category sent in onTick. A category
			// other than 3, 10 or 11 never gets here, because onTick sends nothing for it.
			if (this.message.snapshot.source.category == 3) {
				new ResponseHandler(
						this.activity,
						(ArmyStartPacket) NetworkManager.getInstance().createRequest(8001),
						this.message.snapshot.source, this.message.snapshot.amount);
				break;
			}
			if (this.message.snapshot.source.category == 10) {
				new ResponseHandler(
						this.activity,
						(IndexRequest) NetworkManager.getInstance().createRequest(11031));
				break;
			}
			if (this.message.snapshot.source.category == 11) {
				new ResponseHandler(
						this.activity,
						(IndexTextReply) NetworkManager.getInstance().createRequest(11032));
				break;
			}
			break;
		}
	}

	@Override
	public final void onFailure() {
		// Resends the same first request and shows the overlay again. There is no retry count.
		this.onTick();
	}
}
