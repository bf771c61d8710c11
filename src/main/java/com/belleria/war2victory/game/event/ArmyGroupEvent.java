/*
 * Turns army-group packets into chains of server requests and shows the outcome in popups and
 * windows. accept fills in the request object for the packet's first protocol id, raises the
 * loading overlay and sends that request. Each result in onResult then either sends the next ids
 * or hides the overlay and opens a notice. For example, type 63 sends 5011; a state of 1 then
 * sends 1005 and 5001, and the 5001 result opens the scrolling panel with the fort notice.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.ByteMessage76;
import com.belleria.war2victory.game.protocol.message.CountMessage66;
import com.belleria.war2victory.game.protocol.message.FlagMessage56;
import com.belleria.war2victory.game.protocol.message.IdPairMessage;
import com.belleria.war2victory.game.protocol.message.IdMessage;
import com.belleria.war2victory.game.protocol.message.ItemSelectMessage;
import com.belleria.war2victory.game.protocol.message.MailMessage;
import com.belleria.war2victory.game.protocol.message.NameChangeMessage;
import com.belleria.war2victory.game.protocol.message.Packet;
import com.belleria.war2victory.game.protocol.message.PacketSink;
import com.belleria.war2victory.game.protocol.message.TextMessage;
import com.belleria.war2victory.game.protocol.message.TextMessage69;
import com.belleria.war2victory.game.ui.dialog.ScrollingPanelDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mail.MailDetailPanel;
import com.belleria.war2victory.game.ui.dialog.ItemTabWindow;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.CampPacket;
import com.belleria.war2victory.net.packet.CityPacket;
import com.belleria.war2victory.net.packet.FortPacket;
import com.belleria.war2victory.net.packet.GridPacket;
import com.belleria.war2victory.net.packet.GroupEntryPacket;
import com.belleria.war2victory.net.packet.GroupPacket;
import com.belleria.war2victory.net.packet.RowPacket;
import com.belleria.war2victory.net.packet.RuinPacket;
import com.belleria.war2victory.protocol.game.PlayerInfo;

/**
 * Handles packet types 56 to 79. accept stores each packet in the field for its type and sends the
 * first request, and onResult continues by protocol id. eventType and the stored packets belong to
 * the last accepted packet and are read when its results arrive.
 */
public final class ArmyGroupEvent implements ProtocolCallback, GameEventHandler, PacketSink {

	private final String tag = "ArmyGroupEvent";
	/**
	 * Packet type of the latest accept call. onResult branches on it to choose the dialog or
	 * notice, so it is set before any request goes out.
	 */
	private int eventType;

	@Override
	public final void onResult(final ProtocolRequest request) {
		// A state code of -1 is caught here for every protocol id, so the cases below never see
		// it; the top popup resumes, the overlay is hidden and a generic failure notice is shown.
		if (request.stateCode == -1) {
			PopupView.resumeTop();
			activity.hideLoadingOverlay();
			PopupManager.show(new TextPopup(activity, StringIds.requestFailedNotice));
		} else {
			// dispatch on the protocol id of the finished request
			switch (request.protocolId) {
				// 5001 ends the type 63 chain (5011 with state 1, then 1005 and 5001); for any
				// other type it only hides the overlay.
				case 5001:
					activity.hideLoadingOverlay();
					switch (eventType) {
						case 63:
							new ScrollingPanelDialog(activity).showNow();
							PopupManager.show(new TextPopup(activity, StringIds.fortNotice));
							break;
						default:
							break;
					}
					break;
				// 5003 reloads the list for several chains: type 69 arrives through 5004, types 66
				// and 79 through 5005, and type 67 sends it directly after 5016. Type 66 opens the
				// item window at otherData.count and type 67 at targetData.index, so the matching
				// field must hold the packet from accept.
				case 5003:
					if (eventType == 69) {
						PopupView.resumeTop();
						PopupManager.show(new TextPopup(activity, StringIds.ruinNotice));
					} else if (eventType == 67) {
						new ItemTabWindow(activity, targetData.view, targetData.index).showNow();
					} else if (eventType == 66) {
						new ItemTabWindow(activity, targetData.view, otherData.count).showNow();
					} else if (eventType == 79) {
						// The item window's selected tab shows the reloaded list.
						PopupView.resumeTop();
					}
					activity.hideLoadingOverlay();
					break;
				case 5004:
					// Any 5004 result that is not -1 moves on to the reload, whatever its state.
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5003 });
					break;
				case 5005:
					// Only state 1 reloads the list; any other state hides the overlay and shows
					// the server's own message text.
					if (request.stateCode == 1) {
						NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5003 });
						break;
					}
					PopupView.resumeTop();
					activity.hideLoadingOverlay();
					PopupManager.show(new TextPopup(activity, request.message));
					break;
				// 5008 is the last step for types 56, 76 and 77. The overlay is hidden first, so
				// any other type ends here with no popup.
				case 5008:
					activity.hideLoadingOverlay();
					switch (eventType) {
						case 56:
							PopupView.resumeTop();
							break;
						case 76:
							PopupView.resumeTop();
							PopupManager.show(new TextPopup(activity, StringIds.rowCallNotice));
							break;
						case 77:
							PopupView.resumeTop();
							PopupManager.show(new TextPopup(activity, StringIds.gridNotice));
							break;
						default:
							break;
					}
					break;
				case 5011:
				case 5022:
					// State 1 continues to 1005 and 5001, and the overlay stays up until 5001
					// arrives. State 2 shows the lack notice, and any other state shows the server
					// message.
					if (request.stateCode == 1) {
						NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 1005, 5001 });
					} else if (request.stateCode == 2) {
						PopupView.resumeTop();
						activity.hideLoadingOverlay();
						PopupManager.show(new TextPopup(activity, StringIds.lackNotice));
					} else {
						PopupView.resumeTop();
						activity.hideLoadingOverlay();
						PopupManager.show(new TextPopup(activity, request.message));
					}
					break;
				case 5012:
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 1005, 5001 });
					break;
				case 5019:
					if (eventType == 77) {
						// For type 77, the 5008 request takes the grid packet's flag as its
						// selection before it is sent; for other types it goes out unchanged.
						GroupPacket info = (GroupPacket) NetworkManager.getInstance().createRequest(5008);
						info.setSelected(gridData.flag);
					}
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5008 });
					break;
				case 5020:
					GroupPacket recallOperation = (GroupPacket) NetworkManager.getInstance().createRequest(5008);
					// The entry at rowData.code of the 5008 request is adjusted before sending.
					// Its count drops by one only when its level is 1 and its count is above 1. So
					// level 1 with count 3 becomes 2, level 1 with count 1 stays 1, and level 2
					// with count 3 stays 3.
					int recallArrayLevel = ((GroupEntryPacket) recallOperation.slots.get(rowData.code)).level;
					int recallArrayCount = ((GroupEntryPacket) recallOperation.slots.get(rowData.code)).total;
					if (recallArrayLevel == 1) {
						if (recallArrayCount > 1) {
							((GroupEntryPacket) recallOperation.slots.get(rowData.code)).total--;
						}
					}
					// The total, whether decremented or not, is written back through setSlotValue
					// and the same slot is marked selected. Then 5008 is sent so that the type 76
					// notice follows.
					recallOperation.setSlotValue(rowData.code,
							((GroupEntryPacket) recallOperation.slots.get(rowData.code)).total);
					recallOperation.setSelected(rowData.code);
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5008 });
					break;
				case 5024:
					// The camp notice formats campData.name into the template, so campData must be
					// the type 73 packet that started this 5025-then-5024 chain.
					if (eventType == 73) {
						PopupView.resumeTop();
						activity.hideLoadingOverlay();
						String tpl = activity.getString(StringIds.campNoticeFormat);
						PopupManager.show(new TextPopup(activity,
								String.format(tpl, campData.name)));
					}
					break;
				case 5025:
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5024 });
					break;
				case 5027:
					// 5027 chains to 24002 and 5032; the 24002 result opens the mail panel only
					// when the latest packet was type 74.
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 24002, 5032 });
					break;
				case 24002:
					if (eventType == 74) {
						activity.hideLoadingOverlay();
						new MailDetailPanel(GameActivity.instance, stationData.view, stationData.mailType).showNow();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Read from GameActivity.instance when the handler is constructed, so that instance must
	 * already exist by then.
	 */
	private final GameActivity activity = GameActivity.instance;
	/**
	 * Each of these fields holds the last packet of one type; accept sets it and onResult reads
	 * it. A field stays null until a packet of its type has arrived.
	 */
	private ItemSelectMessage targetData;
	private CountMessage66 otherData;
	private FlagMessage56 groupData;
	private TextMessage gridData;
	private NameChangeMessage campData;
	private ByteMessage76 rowData;
	private IdMessage cityData;
	private TextMessage69 heroData;
	private MailMessage stationData;
	private IdPairMessage pairData;

	@Override
	public final void accept(final Packet packet) {
		// The overlay is raised before the switch, for every packet type. The success and failure
		// paths in onResult are where it gets hidden.
		activity.showLoadingOverlay();
		eventType = packet.getType();
		switch (eventType) {
			case 56:
				groupData = (FlagMessage56) packet;
				GroupPacket hospitalOperation = (GroupPacket) NetworkManager.getInstance().createRequest(5008);
				// The 5008 request gets groupData.count written into the slot chosen by
				// groupData.mode.
				hospitalOperation.setSlotValue(groupData.mode, groupData.count);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5008 });
				break;
			case 63:
				cityData = (IdMessage) packet;
				FortPacket request = (FortPacket) NetworkManager.getInstance().createRequest(5011);
				request.setValue(cityData.id);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5011 });
				break;
			case 66:
				otherData = (CountMessage66) packet;
				CityPacket cmdOperation = (CityPacket) NetworkManager.getInstance().createRequest(5005);
				cmdOperation.setValue(otherData.value);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5005 });
				break;
			case 67:
				targetData = (ItemSelectMessage) packet;
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5016, 5003 });
				break;
			case 69:
				heroData = (TextMessage69) packet;
				RuinPacket info = (RuinPacket) NetworkManager.getInstance().createRequest(5004);
				info.setText(heroData.text);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5004 });
				break;
			case 73:
				campData = (NameChangeMessage) packet;
				CampPacket campOperation = (CampPacket) NetworkManager.getInstance().createRequest(5025);
				campOperation.setValue(campData.playerId);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5025 });
				break;
			case 74:
				stationData = (MailMessage) packet;
				PlayerInfo info1 = (PlayerInfo) NetworkManager.getInstance().createRequest(24002);
				// The mail id is written into the 24002 request before it is sent by id.
				info1.playerId = stationData.mailId;
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 24002 });
				break;
			case 76:
				rowData = (ByteMessage76) packet;
				RowPacket cmd = (RowPacket) NetworkManager.getInstance().createRequest(5020);
				// Both value and code go into the 5020 request. rowData.code is also kept, because
				// the 5020 result uses it as the slot index into the 5008 request.
				cmd.setIndexAndType(rowData.value, rowData.code);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5020 });
				break;
			case 77:
				gridData = (TextMessage) packet;
				GridPacket callOperation = (GridPacket) NetworkManager.getInstance().createRequest(5019);
				// The grid text and flag go into 5019. The flag is read again from gridData when
				// 5019 returns, to select the slot in 5008.
				callOperation.setNameAndType(gridData.text, gridData.flag);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5019 });
				break;
			case 79:
				// A member row's button: its entry id goes out as 66's value does (5005), then
				// the list is reloaded (5003).
				pairData = (IdPairMessage) packet;
				CityPacket memberOperation = (CityPacket) NetworkManager.getInstance().createRequest(5005);
				memberOperation.setValue(pairData.id);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5005 });
				break;
			default:
				break;
		}
	}
}
