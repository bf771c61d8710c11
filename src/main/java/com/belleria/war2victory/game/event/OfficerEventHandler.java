/*
 * Handles officer and army packets by turning each one into a server request and then acting on
 * the chain of replies. accept shows the loading overlay, stores the packet type in currentType
 * and the packet in a field for that type, fills the object that createRequest returns for one
 * protocol id, and sends that id with this object as the callback. onResult routes by protocol id.
 * Several replies only ask for further ids, while the shared replies 1005, 11002 and 11027 branch
 * on currentType to decide which dialog to open, close or resume. The stored packets give later
 * replies the entries, views and values they need.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.protocol.message.CountMessage36;
import com.belleria.war2victory.game.protocol.message.CountdownMessage;
import com.belleria.war2victory.game.protocol.message.IdMessage23;
import com.belleria.war2victory.game.protocol.message.LookupMessage;
import com.belleria.war2victory.game.protocol.message.Packet;
import com.belleria.war2victory.game.protocol.message.PacketSink;
import com.belleria.war2victory.game.protocol.message.ResourceMessage;
import com.belleria.war2victory.game.protocol.message.RewardMessage;
import com.belleria.war2victory.game.protocol.message.SelectionMessage;
import com.belleria.war2victory.game.protocol.message.StateMessage25;
import com.belleria.war2victory.game.protocol.message.TimerMessage;
import com.belleria.war2victory.game.ui.dialog2.PromptDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.march.ReinforceDialog;
import com.belleria.war2victory.game.ui.officer.detail.ArmyDetailDialog;
import com.belleria.war2victory.game.ui.officerlist.OfficerDetailDialog;
import com.belleria.war2victory.game.ui.officerlist.OfficerPanelDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.protocol.city.SetStatusRequest;
import com.belleria.war2victory.net.protocol.city.Cancel;
import com.belleria.war2victory.net.protocol.city.Reward;
import com.belleria.war2victory.net.protocol.city.GeneralList;
import com.belleria.war2victory.net.protocol.city.Mail;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.GeneralAction;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.net.protocol.city.Score;
import com.belleria.war2victory.net.protocol.city.NameChange;
import com.belleria.war2victory.net.protocol.city.ServerTime;
import com.belleria.war2victory.net.message.army.ArmyOrderRequest;
import com.belleria.war2victory.net.message.army.RecruitData;
import com.belleria.war2victory.net.message.army.RequestMessage3010;
import com.belleria.war2victory.protocol.message.StateMessage;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.util.UiUtils;

public final class OfficerEventHandler implements ProtocolCallback,
        GameEventHandler, PacketSink {

    /**
     * Log Tag
     */
    private final String tag = "OfficerEvent";

    /**
     * Type of the most recently accepted packet. Replies are matched against it when they arrive,
     * so a packet accepted mid-chain changes how the earlier chain's later replies are handled.
     */
    private int currentType;
    /**
     * heroInfo is set only by type 35. targetInfo is set by both 35 and 54, so the stateId 4
     * branches of the 8019 reply work for either type.
     */
    private LookupMessage heroInfo;
    private LookupMessage targetInfo;
    private ResourceMessage stageInfo;
    private SelectionMessage missionInfo;
    /**
     * unitInfo is shared by types 25 to 27, and buildInfo by types 28 and 29.
     */
    private StateMessage25 unitInfo;
    private RewardMessage buildInfo;
    private IdMessage23 troopInfo;
    private CountdownMessage costInfo;
    private TimerMessage summonInfo;
    private LookupMessage resultInfo;
    private CountMessage36 rewardInfo;
    @Override
    public final void onResult(ProtocolRequest request) {
        GameActivity activity = GameActivity.instance;

        switch (request.protocolId) {
            case 1005: {
                switch (currentType) {
                    case 32:
                    {
                        // Reads the 8019 object's state code and message, opens the army detail
                        // dialog over missionInfo's view, and shows the message when the state
                        // code is not 1.
                        StateMessage stateRequest = (StateMessage)
                                NetworkManager.getInstance().createRequest(8019);
                        OfficerInfo info = ((OfficerRecord)
                                NetworkManager.getInstance().createRequest(11002)).general;

                        PopupView popup = missionInfo.view;
                        ArmyDetailDialog dialog = new ArmyDetailDialog(activity, popup);
                        dialog.showNow();
                        activity.hideLoadingOverlay();
                        if (stateRequest.stateCode != 1) {
                            PopupManager.show(new TextPopup(activity, stateRequest.message));
                        }
                        break;
                    }
                    case 54:
                    {
                        PopupView.resumeTop();
                        activity.hideLoadingOverlay();
                        String format = "";
                        // Levels 1 and 2 each pick their own format, which receives the query.
                        // Other levels keep the empty format.
                        switch (resultInfo.entry.level) {
                            case 1:
                                format = activity.getString(StringIds.jM);
                                break;
                            case 2:
                                format = activity.getString(StringIds.jL);
                                break;
                            default:
                                break;
                        }
                        String text = String.format(format, resultInfo.query);
                        PopupManager.show(new TextPopup(activity, text));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Reached from type 81: the 2024 reply asks for 2005 and 11027, and this reply opens
            // the reinforce dialog on tab 2.
            case 2005: {
                activity.hideLoadingOverlay();
                ReinforceDialog dialog = new ReinforceDialog(activity);
                dialog.switchTab(2);
                dialog.showNow();
                break;
            }
            case 2024: {
                NetworkManager.getInstance().sendByIdsFlagged(
                        false, this, new int[] {2005, 11027});
                break;
            }
            case 3009: {
                RecruitData data = (RecruitData)
                        NetworkManager.getInstance().createRequest(3008);
                // Count and list are cleared together in the 3008 object.
                data.armyListCount = 0;
                data.armies.clear();
                activity.hideLoadingOverlay();
                PopupView.resumeTop();
                break;
            }
            case 3012: {
                // Reached from type 80 after a 3013 reply that is not a failure. It opens the
                // reinforce dialog on tab 1.
                activity.hideLoadingOverlay();
                ReinforceDialog dialog = new ReinforceDialog(activity);
                dialog.switchTab(1);
                dialog.showNow();
                break;
            }
            case 3013: {
                // State codes 2 and 3 are failures that show a fixed message. Any other code
                // continues the order: with flag 1, the order's level is taken off the total held
                // in the 1005 object, so a total of 500 and a level of 120 leave 380. Then 3010 is
                // set to a level value of 1, and 3010, 3012, 19009 and 11027 are sent.
                if (request.stateCode != 2 && request.stateCode != 3) {
                    CityActionHandler account = (CityActionHandler)
                            NetworkManager.getInstance().createRequest(1005);
                    if (costInfo.flag == 1) {
                        account.total -= costInfo.level;
                    }
                    ((RequestMessage3010) NetworkManager.getInstance().createRequest(3010)).setLevelValue(1);
                    NetworkManager.getInstance().sendByIdsFlagged(
                            false, this, new int[] {3010, 3012, 19009, 11027});
                    break;
                }
                activity.hideLoadingOverlay();
                PopupManager.show(new TextPopup(activity, StringIds.cH));
                break;
            }
            case 8019:
            {
                StateMessage req = (StateMessage)request;
                // The checks run in order: state code -2 opens the prompt dialog, then flag -1
                // shows the reply's title, and only after both does stateId pick the next request.
                // On the flag -1 path, stateId 4 also removes the target's city item and resumes
                // the top popup before the title is shown.
                if (req.stateCode==-2)
                {
                    activity.hideLoadingOverlay();
                    PopupManager.show(new PromptDialog(activity));
                    return;
                }

                if (req.flag==-1)
                {
                    activity.hideLoadingOverlay();
                    if (req.stateId==4)
                    {
                        UiUtils.removeCityItem(targetInfo.entry);
                        PopupView.resumeTop();
                    }

                    TextPopup failTips = new TextPopup(activity, req.title);
                    PopupManager.show(failTips);
                    return;
                }

                // stateId 3 asks for 11001 and removes the hero's entry. stateId 4 loads the
                // target general, by its entry time, into 11002 and asks for 11027 and 11002.
                // stateIds 14 and 86 both ask for 1005, whose reply acts on currentType.
                if (3==req.stateId)
                {
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] {
                            11001
                    });
                    UiUtils.removeCityItem(heroInfo.entry);
                }
                else if (4==req.stateId)
                {
                    OfficerRecord reqOfficer = (OfficerRecord)NetworkManager.getInstance().createRequest(
                            11002);
                    reqOfficer.setGeneralId(targetInfo.entry.time);
                    NetworkManager.getInstance().sendByIdsFlagged(false, this,
                            new int[] {
                                    11027,
                                    11002
                            });
                    UiUtils.removeCityItem(targetInfo.entry);
                }
                else if (14==req.stateId)
                {
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{
                            1005
                    });
                }
                else if (86==req.stateId)
                {
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{
                            1005
                    });
                }
                return;
            }
            case 11001:
            {
                activity.hideLoadingOverlay();
                // The top popup is read once. An officer panel on top is resumed. For type 36,
                // tasks are refreshed, an officer detail on top is sent back, and the jF dialog is
                // shown.
                PopupView top = PopupView.getTopPopup();
                if (top instanceof OfficerPanelDialog) {
                    top.onResume();
                }
                if(currentType == 36)
                {
                    MainUiManager.getInstance().refreshTasksDelayed();
                    if(top instanceof OfficerDetailDialog)
                        top.goBack();
                    DialogHelper.showDialogForResId(StringIds.jF,null);
                }
                return;
            }
            // Reached from the 8019 reply with stateId 4 and from the 11042 reply. Type 21 opens
            // the army detail dialog over stageInfo's view, and 22 resumes the top popup. Type 40
            // acts on the 11022 state code: 0 shows lA, and 1 calls goBack on the top popup and
            // then resumeTop. The overlay is hidden after the switch for every type.
            case 11002: {
                switch (currentType) {
                    case 21:
                    {
                        activity.hideLoadingOverlay();
                        GeneralAction req = (GeneralAction)
                                NetworkManager.getInstance().createRequest(11009);
                        OfficerInfo info = req.general;

                        PopupView popup = stageInfo.view;
                        ArmyDetailDialog dialog = new ArmyDetailDialog(activity, popup);
                        dialog.showNow();
                        break;
                    }
                    case 22:
                    {
                        activity.hideLoadingOverlay();
                        PopupView.resumeTop();
                        break;
                    }
                    case 40:
                    {
                        switch (NetworkManager.getInstance().createRequest(11022).stateCode) {
                            case 0:
                                PopupManager.show(new TextPopup(activity, StringIds.lA));
                                break;
                            case 1:
                                PopupView.getTopPopup().goBack();
                                PopupView.resumeTop();
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    default:
                        break;
                }
                activity.hideLoadingOverlay();
                break;
            }
            // The 11004 reply to type 36 asks for 2026 and 11001, and the 11001 reply then
            // finishes type 36.
            case 11004:
            {
                NetworkManager.getInstance().sendByIdsFlagged(
                        false, this, new int[] {2026, 11001});
                return;
            }
            // Each of these replies to types 23 and 25 to 29 asks for 11027, and the 11027 reply
            // then sends the top popup back.
            case 11012:
            case 11013:
            case 11014:
            case 11015:
            case 11016:
            case 11017:
            {
                NetworkManager.getInstance().sendByIdsFlagged(
                        false, this, new int[] {11027});
                return;
            }
            // Same follow-up as above, for replies 11022 to 11024.
            case 11022:
            case 11023:
            case 11024:
            {
                NetworkManager.getInstance().sendByIdsFlagged(
                        false, this, new int[] {11027});
                return;
            }
            case 11027:
            {
                // Types 23, 25, 26, 28 and 29 send the top popup back. Type 27 does so too and
                // then shows the nickname held in the 11015 object. Other types that also ask for
                // 11027, such as 21, 80 and 81, do nothing here.
                switch (currentType)
                {
                    case 23:
                    case 25:
                    case 26:
                    case 28:
                    case 29:
                    {
                        PopupView.getTopPopup().goBack();
                        activity.hideLoadingOverlay();
                        break;
                    }

                    case 27:
                    {
                        NameChange textRequest = (NameChange)NetworkManager.getInstance().createRequest(
                                11015);
                        PopupView.getTopPopup().goBack();
                        TextPopup failTips = new TextPopup(activity, textRequest.nickname);
                        PopupManager.show(failTips);
                        activity.hideLoadingOverlay();
                        break;
                    }

                    default:
                        break;
                }
                break;
            }
            case 11042:
            {
                // An 11042 reply asks for 11002, whose handling depends on currentType.
                NetworkManager.getInstance().sendByIdsFlagged(
                        false, this, new int[] {11002});
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void accept(Packet packet) {
        GameActivity activity = GameActivity.instance;
        
        // The overlay is shown before dispatch for every packet type, including types with no case
        // below.
        activity.showLoadingOverlay();
                
        currentType = packet.getType();
        switch (currentType) {
            case 21: {
                currentType = 21;

                stageInfo = (ResourceMessage) packet;

                final GeneralAction request = (GeneralAction)
                        NetworkManager.getInstance().createRequest(11009);
                // The fields are mapped as follows: time becomes actionId, amount becomes cost,
                // level becomes count, and count becomes extra.
                long time = stageInfo.time;
                int kind = stageInfo.count;
                int level = stageInfo.level;
                int slot = stageInfo.amount;
                request.actionId = time;
                request.cost = slot;
                request.count = level;
                request.extra = kind;
                
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[] { 
                        11009, 
                        11002, 
                        11027 });
                break;
            }
            case 23: {
                // Types 23 and 25 to 29 follow one pattern: store the packet, put its id into the
                // matching request object, and send that one id.
                troopInfo = (IdMessage23) packet;
                ServerTime request = (ServerTime)
                        NetworkManager.getInstance().createRequest(11012);
                request.setServerTime(troopInfo.id);
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[] { 
                                11012
                        });
                break;
            }
            case 25: {
                unitInfo = (StateMessage25) packet;
                Mail request = (Mail) 
                NetworkManager.getInstance().createRequest(11014);
                request.mailId = unitInfo.id;
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[] { 
                                11014
                        });
                break;
            }
            case 26: {
                unitInfo = (StateMessage25) packet;
                Reward request = (Reward)
                        NetworkManager.getInstance().createRequest(11013);
                request.reward = unitInfo.id;
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[] {
                                11013
                        });
                break;
            }
            case 27: {
                unitInfo = (StateMessage25) packet;
                NameChange request = (NameChange)
                        NetworkManager.getInstance().createRequest(11015);
                request.userId = unitInfo.id;
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[] {
                                11015
                        }
                );
                break;
            }
            case 28: {
                buildInfo = (RewardMessage) packet;
                Score request = (Score)
                        NetworkManager.getInstance().createRequest(11017);
                request.eventId = buildInfo.reward;
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[] {
                                11017
                        }
                );
                break;
            }
            case 29: {
                buildInfo = (RewardMessage) packet;
                Cancel request = (Cancel)
                        NetworkManager.getInstance().createRequest(11016);
                request.setCancelId(buildInfo.reward);
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[] {
                                11016
                        }
                );
                break;
            }
            case 35:{
                heroInfo = (LookupMessage) packet;
                // The same packet serves as both hero and target, so either field is ready for the
                // 8019 reply.
                targetInfo = heroInfo;
                ((StateMessage)NetworkManager.getInstance().createRequest(
                        8019)).setFrom(heroInfo.entry);
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[]{
                                8019
                        });
                break;
            }
            case 36:{
                // The value selects the 11004 request. The chain ends at the 11001 reply, which
                // refreshes tasks for type 36.
                rewardInfo = (CountMessage36) packet;
                GeneralList request = (GeneralList) NetworkManager.getInstance().createRequest(11004);
                request.setRequestId(rewardInfo.value);
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[]{
                                11004});
                break;
            }
            case 54:{
                resultInfo = (LookupMessage)packet;
                // Unlike type 35, the query is sent with the entry. If the 8019 reply leads to
                // 1005, the query also fills the level-based message there.
                targetInfo = resultInfo;
                ((StateMessage)NetworkManager.getInstance().createRequest(
                        8019)).setFrom(resultInfo.entry, resultInfo.query);
                NetworkManager.getInstance().sendByIdsFlagged(false,this,
                        new int[]{8019});
                break;
            }
            case 80: {
                costInfo = (CountdownMessage) packet;
                ArmyOrderRequest  request = (ArmyOrderRequest)
                        NetworkManager.getInstance().createRequest(3013);
                // costInfo is kept because the 3013 reply reads its flag and level to adjust the
                // total.
                request.setOrder(costInfo.time, costInfo.flag, costInfo.level, costInfo.count);
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[]{3013});
                break;
            }
            case 81: {
                summonInfo = (TimerMessage) packet;
                SetStatusRequest statusRequest = (SetStatusRequest)
                        NetworkManager.getInstance().createRequest(2024);
                // The 2024 reply asks for 2005 and 11027, and only the 2005 reply shows anything.
                statusRequest.setStatus(summonInfo.time, summonInfo.flag, summonInfo.count);
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[]{
                                2024
                        });
                break;
            }
            default:
                break;
        }
    }
}
