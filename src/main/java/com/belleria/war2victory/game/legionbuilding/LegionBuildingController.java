/*
 * Opens the legion facility view for one legion. Both open overloads store index and mode, put the
 * index into the 14009 and 14010 request objects, block input with the loading overlay and send
 * both requests. Only the 14009 reply is handled: its type either stops the flow with a cooldown
 * dialog or a text popup, or lets it go on to the dialog layer's setup with the same index and
 * mode.
 */
package com.belleria.war2victory.game.legionbuilding;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.net.packet2.BuildingDetailPacket;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.net.model.CapitalCell;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.officer.CooldownDialog;

/**
 * 用于处理军团建筑查看的回调类
 */
final public class LegionBuildingController implements ProtocolCallback
{
	private int index;
	private int mode;

	public void open(CapitalCell what)
	{
		// The cell's troops value becomes the mode and its ownerId the index.
		mode = what.troops;
		index = what.ownerId;

		BuildingDetailPacket legionDetail = (BuildingDetailPacket) NetworkManager.getInstance().createRequest(14009);

		legionDetail.setStatus(index);

		ArmyDetailPacket me = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
		me.armyId = index;

		// 阻塞交互操作
		GameActivity.instance.showLoadingOverlay();

		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14010, 14009});
	}

	public void open(int index1, int mode1)
	{
		mode = mode1;
		index = index1;

		BuildingDetailPacket legionDetail = (BuildingDetailPacket) NetworkManager.getInstance().createRequest(14009);

		legionDetail.setStatus(index);

		ArmyDetailPacket me = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
		me.armyId = index;

		// 阻塞交互操作
		GameActivity.instance.showLoadingOverlay();

		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14010, 14009});
	}

	@Override
	public void onResult(ProtocolRequest pkg)
	{
		switch (pkg.protocolId)
		{
			case 14009:
				{
					BuildingDetailPacket lmg = (BuildingDetailPacket) pkg;

					// In modes 0 and 2 only types 1 to 3 stop the flow, so types 4 and 5 still
					// reach setup; in other modes any type from 1 to 5 stops it.
					if (mode == 0 || mode == 2)
					{
						if (lmg.type == 2 || lmg.type == 3)
						{
							GameActivity.instance.hideLoadingOverlay();
							CooldownDialog dialog = new CooldownDialog(GameActivity.instance);
							dialog.showNow();
							return;
						}
						else if (lmg.type == 1)
						{
							GameActivity.instance.hideLoadingOverlay();
							TextPopup.showText(lmg.iconName);
							return;
						}
					}
					else
					{
						if (lmg.type == 1 || lmg.type == 2 || lmg.type == 3 || lmg.type == 4
								|| lmg.type == 5)
						{
							GameActivity.instance.hideLoadingOverlay();
							// The text depends on the type: 2 or 3 show title, 1 shows iconName,
							// and 4 or 5 show message10, so type 4 displays message10.
							TextPopup
									.showText(lmg.type == 2 || lmg.type == 3 ? lmg.title
											: (lmg.type == 1 ? lmg.iconName
													: (lmg.type == 4 || lmg.type == 5 ? lmg.message10
															: lmg.title)));
							return;
						}
					}

					// Records the index in the 14008 request object before the dialog layer is set
					// up.
					PlayerInfoResponse player1 = (PlayerInfoResponse) NetworkManager.getInstance().createRequest(14008);
					player1.setSelectedIndex(index);

					GameActivity.instance.gameState.getDialogLayer().setup(index, mode);
				}
				break;
			default:
				break;
		}
	}
}
