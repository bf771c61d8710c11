/*
 * Requests 1017 and 5001 together and picks a ScrollingPanelDialog tab from the replies. On the
 * 5001 reply, when AvailabilityChecker gives a code other than -1, a first status entry with flag
 * 1 leads to a 14010 request whose reply chooses the tab; otherwise tab 6 opens with inBattle or
 * the stage tab without it. A code of -1 either closes the main UI's right button and shows a
 * MessageDialog, when returnToMain is set, or opens the stage tab. onFailure shows the overlay and
 * sends again.
 */
package com.belleria.war2victory.game.network.task;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.logic.server.AvailabilityChecker;
import com.belleria.war2victory.game.ui.dialog.ScrollingPanelDialog;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.prompt.MessageDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.GroupPacket;
import com.belleria.war2victory.net.packet.ReinforceResponse;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.net.protocol2.PlayerInfo;

/**
 * 请求1017/5001后, 根据状态显示对应页面
 **/
public final class StartBattleTask extends BaseTask {
    
    /** 阶段 */
    public int stage = 0;
    
    /** 不可用时是否弹出提示窗口 */
    public boolean returnToMain;
    
    /**
     * When set, the tab follows the 14010 player type and the available case without flag 1 opens
     * tab 6; when clear, the stage tab is used instead.
     */
    public boolean inBattle;
    
    /** 构造方法 */
    public StartBattleTask() {
        this(0);
    }
    
    /**
     * 构造方法
     * @param s 阶段
     */
    public StartBattleTask(final int s) {
        this(s, false, false);
    }
    
    /**
     * 构造方法
     * @param s 阶段
     * @param on 不可用时是否弹出提示窗口
     * @param inBattle 按玩家状态选择页面
     */
    public StartBattleTask(final int s, final boolean on, final boolean inBattle) {
        returnToMain = on;
        stage = s;
        this.inBattle = inBattle;
        initialize();
    }
    
    /**
     * 显示对话框
     * @param type 类型
     */
    private void showDialog(final int type) {
        // Both dialog helpers hide the overlay first, since each marks the end of a request chain.
        activity.hideLoadingOverlay();
        
        final ScrollingPanelDialog dialog = new ScrollingPanelDialog(activity);
        dialog.switchTab(type);
        dialog.showNow();
    }
    
    /**
     * 显示当前对话框
     */
    private void showDefaultDialog() {
        activity.hideLoadingOverlay();
        
        final ScrollingPanelDialog dialog = new ScrollingPanelDialog(activity);
        dialog.switchTab(stage);
        dialog.showNow();
    }

    @Override
    public final void onTick() { 
        // The cached 5008 packet is reset and slot 0 set to 1, then only 1017 and 5001 are sent.
        final GroupPacket request = (GroupPacket) NetworkManager.getInstance().createRequest(5008);
        request.reset();
        request.setSlotValue((byte) 0, 1);
        network.sendByIdsFlagged(false, this, new int[] {1017, 5001});
    }
    
    @Override
    public final void onResult(final ProtocolRequest request) {
        switch (request.protocolId) {
                
            // 获取玩家状态
            case 14010:
            	// Without inBattle the reply's type is not read and the stage tab opens.
            	if (inBattle) {
					final ArmyDetailPacket playerStateRequest = (ArmyDetailPacket) request;
	                // Types 0, 4 and 5 open tab 1 and types 1 to 3 open tab 6; any other type
	                // opens nothing and leaves the overlay as it is.
	                switch (playerStateRequest.type) {
	                    case 0:
	                    case 4:
	                    case 5:
	                        showDialog(1);
	                        break;
	                        
	                    case 1:
	                    case 2:
	                    case 3:
	                        showDialog(6);
	                        break;
	                }
				} else {
					showDefaultDialog();
				}
                break;
                
            case 5001:
                final StatusInfo statusInfo = (StatusInfo) request;
                // The armyId of the cached 14010 packet, sent below when the first entry has flag
                // 1, is the cached 1017 player info's gold cast to int.
                final PlayerInfo playerInfo = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);

                final ArmyDetailPacket playerStateRequest = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
                playerStateRequest.armyId = (int) playerInfo.gold;
                
                if (AvailabilityChecker.getAvailableCode() != -1) {
                	final ReinforceResponse res = (ReinforceResponse) NetworkManager.getInstance().createRequest(5034);
                	res.reset();
                	
                	// Only a non-null first status entry with flag 1 defers the tab to the 14010
                	// reply; the break leaves the switch, so no dialog opens yet.
                	final Unit unit = (Unit) statusInfo.items.get(0);
                    if (unit != null) {
                        if (unit.flag == 1) {
                        	NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {14010});
                            break;
                        }
                    }
					
					if (inBattle) {
						showDialog(6);
					} else {
						showDefaultDialog();
					}
                } else {
                	// This path uses GameActivity.instance rather than the task's activity for
                	// both the dialog and hiding the overlay.
                	if (returnToMain) {
						MainUiManager.getInstance().rightButton.close();
	                    PopupManager.show(new MessageDialog(GameActivity.instance));
	                    GameActivity.instance.hideLoadingOverlay();
                	} else {
						showDefaultDialog();
					}
                }
                break;
        }
    }

    @Override
    public final void onFailure() {
        activity.showLoadingOverlay();
        onTick();
    }
   
}
