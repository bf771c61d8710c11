/*
 * Runs an eight-step guide around buildings on the map layer. runStep picks the caption for the
 * current stepIndex and reports progress, checkStepState finds the control the player must press
 * and anchors the overlay and arrow to it, and prepareStep performs that same press in code. All
 * three methods branch on the shared stepIndex, and checkStepState returns stepIndex when the
 * anchor is placed or 0 when the expected window or state is not there yet. Steps 1 to 3 and 4 to
 * 6 repeat a tap, slot-confirm and first-choice sequence, and steps 7 and 8 go through the task
 * panel to a dispatch confirmation. Progress is sent to sendGuideProgress under group 6.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.building.BuildQueueManager;
import com.belleria.war2victory.game.ui.dispatch.DispatchDialog;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 进攻指引
 *
 */
public final class ArmyAttackGuide extends GuideStep {

    /**
     * Not final because step 4 replaces it with the item findItemAt(0, 0) returns, once this
     * building reaches state 3.
     */
    private CityBuilding target;

    protected ArmyAttackGuide(int guideStep, CityBuilding target) {
        super(guideStep);

        this.target = target;

        maxStep = 8;
        startTextId = StringIds.ATTACK_GUIDE_INTRO;

        // Reports sub-step 1 at construction; runStep later reports stepIndex + 1, so step 1 sends
        // 2 and step 8 sends 9.
        sendGuideProgress((byte) 6, (byte) 1);
    }

    /** 各步骤实现 */
    @Override
    protected final void runStep() {
        if (stepIndex == 1) {
            CityBuildingPanel.getInstance().setMode(0);
            // scan() runs only when the current scene type is not 1; in both cases the map layer
            // is then centred on target.
            if (GameActivity.instance.getCurrentScene().getType() != 1) {
                GameActivity.instance.scan();
            }
            GameActivity.instance.getGameState().getMapLayer().centerOn(target);
            currentTextId = StringIds.ATTACK_GUIDE_STEP_1;
        } else if (stepIndex == 2) {
            currentTextId = StringIds.ATTACK_GUIDE_STEP_2;
        } else if (stepIndex == 3) {
            currentTextId = StringIds.ATTACK_GUIDE_STEP_3;
        } else if (stepIndex == 4) {
            // Step 4 starts with no caption; checkStepState sets one only after target reaches
            // state 3 and another building is found.
            currentTextId = -1;
        } else if (stepIndex == 5) {
            currentTextId = StringIds.ATTACK_GUIDE_STEP_5;
        } else if (stepIndex == 6) {
            currentTextId = StringIds.ATTACK_GUIDE_STEP_6;
        } else if (stepIndex == 7) {
            currentTextId = StringIds.ATTACK_GUIDE_STEP_7;
        } else if (stepIndex == 8) {
            currentTextId = StringIds.ATTACK_GUIDE_STEP_8;
        }

        sendGuideProgress((byte) 6, (byte) (stepIndex + 1));
    }

    /** 检查完成状态 */
    @Override
    public final int checkStepState() {
        if (stepIndex == 1) {
            // The map cell is anchored with no precondition, so step 1 reports stepIndex without
            // waiting for any popup.
            anchorToCell(target);// 点块
            return stepIndex;
        } else if (stepIndex == 2) {
            PopupView popup = PopupView.getTopPopup();
            // Needs both a BuildingSlotWindow on top and a successful anchor on its slot view 5;
            // otherwise control falls through to return 0.
            if (popup instanceof BuildingSlotWindow && anchorToView(((BuildingSlotWindow) popup).getSlotView(5))) {
                placeArrow(2);
                return stepIndex;
            }
        } else if (stepIndex == 3) {
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof TwoChoicePopup && anchorToView(((TwoChoicePopup) popup).getFirstButton())) {
                placeArrow(3);
                return stepIndex;
            }
        } else if (stepIndex == 4) {
            // Until target.data.state becomes 3 this branch returns 0 and no arrow is placed.
            if (target.data.state == 3) {
                target = null;
                // 队列未满且找到可用格子时指向该格子，否则关闭指引
                CityBuilding building = GameActivity.instance.getGameState().getMapLayer().findItemAt(0, 0);
                // The queue test comes first, so a full build queue ends the guide even when
                // findItemAt found a building; on that path the caption is cleared, the overlay is
                // destroyed and 0 is returned.
                if (!BuildQueueManager.getInstance().isFull() && building != null) {
                    currentTextId = StringIds.ATTACK_GUIDE_EMPTY_CELL;
                    target = building;
                    anchorToCell(target);
                    placeArrow(4);
                    return stepIndex;
                } else {
                    currentTextId = -1;
                    GuideOverlay.getInstance().destroy();
                }
            }
        } else if (stepIndex == 5) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof BuildingSlotWindow && anchorToView(((BuildingSlotWindow) popup).getSlotView(6))) {
                placeArrow(2);
                return stepIndex;
            }
        } else if (stepIndex == 6) {
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof TwoChoicePopup && anchorToView(((TwoChoicePopup) popup).getFirstButton())) {
                placeArrow(3);
                return stepIndex;
            }
        } else if (stepIndex == 7) {
            // target here is whichever building step 4 kept, and the task panel arrow waits for
            // its state to reach 3.
            if (target.data.state == 3) {
                // refreshTaskPanel runs before getPanel() is anchored, so the anchor uses the
                // panel after the refresh.
                MainUiManager.getInstance().refreshTaskPanel();
                if (anchorToView(MainUiManager.getInstance().getTaskPanel().getPanel())) {
                    placeArrow(3);
                    return stepIndex;
                }
            }
        } else if (stepIndex == 8) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof DispatchDialog && anchorToView(((DispatchDialog) popup).getConfirmButton())) {
                placeArrow(4);
                return stepIndex;
            }
        }
        // 0 means no anchor was placed for this step, either because the expected popup is missing
        // or because a state check has not passed.
        return 0;
    }

    /**
     * Performs the action for the current step: tapping the target's cell, confirming the same
     * slots 5 and 6 that checkStepState anchored, taking the first choice of the two-choice popup
     * and hiding it, running the task panel action, and sending the dispatch. Each popup action is
     * guarded by a type check, so a different window on top leaves the step without an action.
     */
    @Override
    protected final void prepareStep() {
        if (stepIndex == 1) {
            target.onTap(target.data.index);
        } else if (stepIndex == 2) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof BuildingSlotWindow)
                ((BuildingSlotWindow) popup).confirmDemolish(5);
        } else if (stepIndex == 3) {
            // Reads PopupManager.getCurrent(), the same source checkStepState anchored against,
            // and hides it only after onFirstAction has run.
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof TwoChoicePopup) {
                ((TwoChoicePopup) popup).onFirstAction();
                PopupManager.hide();
            }
        } else if (stepIndex == 4) {
            target.onTap(target.data.index);
        } else if (stepIndex == 5) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof BuildingSlotWindow)
                ((BuildingSlotWindow) popup).confirmDemolish(6);
        } else if (stepIndex == 6) {
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof TwoChoicePopup) {
                ((TwoChoicePopup) popup).onFirstAction();
                PopupManager.hide();
            }
        } else if (stepIndex == 7) {
            // onBeforeClick is called before performAction; step 8 calls onBeforeClick again after
            // sendDispatch.
            MainUiManager.getInstance().getTaskPanel().onBeforeClick();
            MainUiManager.getInstance().getTaskPanel().performAction();
        } else if (stepIndex == 8) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof DispatchDialog) {
                ((DispatchDialog) popup).sendDispatch();
                // The hint is hidden only after a dispatch was sent from a DispatchDialog on top.
                MainUiManager.getInstance().getTaskPanel().onBeforeClick();
            }
        }
    }

    /** 步骤结束 */
    @Override
    public final void onStepEnd() {
        // do nothing
    }
}
