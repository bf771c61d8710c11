/*
 * Runs two server round trips that start from game packets of type 37 and 38, showing a loading
 * overlay while they run and a text popup with the outcome. accept records the packet type and the
 * packet, fills the object that createRequest returns for the first protocol id, and then passes
 * only a list of protocol ids to sendByIdsFlagged, with this object as the callback. onResult
 * routes each reply by protocol id, and for reply 2026 also by the stored type, so that field ties
 * the two methods together. Type 37 goes through 8019 and then 2026. Type 38 goes through 2020,
 * whose success asks for 2026 and 2027 again.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.HeroMessage;
import com.belleria.war2victory.game.protocol.message.Packet;
import com.belleria.war2victory.game.protocol.message.PacketSink;
import com.belleria.war2victory.game.protocol.message.StatusMessage;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.dialog2.PromptDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.ToggleAckPacket;
import com.belleria.war2victory.protocol.message.StateMessage;
import com.belleria.war2victory.util.UiUtils;

public final class OfficerActionHandler implements ProtocolCallback, GameEventHandler, PacketSink
{

	/**
	 * Type of the last packet seen by accept. The 8019 and 2026 replies read it when they arrive,
	 * so a packet accepted mid-chain changes how the earlier chain's later replies are handled.
	 */
	private int type;
	private HeroMessage officerInfo;
	private StatusMessage promptInfo;
	@Override
	public final void onResult(ProtocolRequest request)
	{
		switch (request.protocolId)
		{
			case 2020:
			{
				ToggleAckPacket res = (ToggleAckPacket)request;
				// A code of -1 is a failure whose message is shown. A code of 1 asks for 2026 and
				// 2027 again, and the later 2026 reply shows the result. Other codes do nothing
				// here.
				if (res.stateCode==-1)
				{
					GameActivity.instance.hideLoadingOverlay();
					TextPopup failTips = new TextPopup(GameActivity.instance, res.message);
					PopupManager.show(failTips);
				}
				else if (res.stateCode==1)
				{
					NetworkManager.getInstance().sendByIdsFlagged(false, this,
							new int[]{
									2026,
									2027});
				}
				return;
			}
			case 2026:
			{
				// Resources are refreshed before the branch reads stock 5, and again after the
				// popup is shown.
				ResourceManager.getInstance().refresh();
				
				switch (type)
				{
					case 37:
					{
						PopupView.resumeTop();
						StateMessage increaseStopState = (StateMessage)NetworkManager.getInstance().createRequest(8019);
						
						// For example, a stock of 120 and a param2 of 20 give 100. The int cast
						// drops any fraction of the stock.
						int star = (int) ResourceManager.getInstance().getStock(5) - increaseStopState.param2;
						String starFmt = GameActivity.instance.getResources().getText(StringIds.fg).toString();
						String text = String.format(starFmt, Integer.valueOf(star));
						
						GameActivity.instance.hideLoadingOverlay();
						TextPopup cityTips = new TextPopup(GameActivity.instance, text);
						PopupManager.show(cityTips);
						break;
					}
					case 38:
					{
						PopupView.resumeTop();
						GameActivity.instance.hideLoadingOverlay();
						
						// Status 1 shows a fixed message. Status 2 fills the same format as type
						// 37 with promptInfo.value, so a value of 30 puts 30 into the text. Any
						// other status shows no popup, but the overlay is still hidden.
						if (promptInfo.status==1)
						{
							TextPopup failTips = new TextPopup(GameActivity.instance, StringIds.cF);
							PopupManager.show(failTips);
						}
						else if (promptInfo.status==2)
						{
							int value = promptInfo.value;
							String starFmt = GameActivity.instance.getResources().getText(StringIds.fg).toString();
							
							String text = String.format(starFmt, Integer.valueOf(value));
							TextPopup cityTips = new TextPopup(GameActivity.instance, text);
							PopupManager.show(cityTips);
						}
						break;
					}
					default:
						break;
				}
				ResourceManager.getInstance().refresh();
				return;
			}
			case 8019:
			{
				StateMessage req = (StateMessage)request;
				
				// In this class, only type 37 sends 8019, so 8019 replies that arrive while
				// another type is current are ignored.
				if (type!=37)
					return;
				
				if (req.stateCode==-2)
				{
					GameActivity.instance.hideLoadingOverlay();
					PromptDialog dialog = new PromptDialog(GameActivity.instance);
					PopupManager.show(dialog);
					return;
				}
				if (req.stateCode==-1)
				{
					GameActivity.instance.hideLoadingOverlay();
					TextPopup failTips = new TextPopup(GameActivity.instance, req.title);
					PopupManager.show(failTips);
					return;
				}
				else if (req.stateCode==1)
				{
					// Flag 1 removes the officer's city item and asks for 2012, without hiding the
					// overlay here. Any other flag ends the chain by showing the reply's title.
					if (req.flag==1)
					{
						UiUtils.removeCityItem(officerInfo.entry);
						NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
								2012
						});
					}
					else
					{
						GameActivity.instance.hideLoadingOverlay();
						String text = req.title;
						TextPopup cityTips = new TextPopup(GameActivity.instance, text);
						PopupManager.show(cityTips);
					}
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public final void accept(Packet packet)
	{
		type = packet.getType();
		switch (type)
		{
			case 37:
			{
				officerInfo = (HeroMessage)packet;
				// The 8019 object is given the officer's entry before the ids are sent. The 2026
				// reply then builds its popup from stock 5 and this object's param2.
				StateMessage req = (StateMessage)NetworkManager.getInstance().createRequest(8019);
				req.setFrom(officerInfo.entry);
				GameActivity.instance.showLoadingOverlay();
				NetworkManager.getInstance().sendByIdsFlagged(false, this,
						new int[] { 
								8019,
								2026
				});
				break;
			}
			case 38:
			{
				promptInfo = (StatusMessage)packet;
				ToggleAckPacket req = (ToggleAckPacket)NetworkManager.getInstance().createRequest(2020);
				// The prompt status is echoed as the ack, and the later 2026 reply picks its popup
				// from the same status.
				req.ack = promptInfo.status;
				GameActivity.instance.showLoadingOverlay();
				NetworkManager.getInstance().sendByIdsFlagged(false, this,
						new int[]
						{
								2020,
								2027,
								2026
						});
				break;
			}
			default:
				break;
		}
	}
}
