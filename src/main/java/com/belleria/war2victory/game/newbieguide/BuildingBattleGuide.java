/*
 * Runs a six-step guide for one map-layer building with the same three-method protocol as the
 * other guides here: runStep sets the caption and reports progress under group 4, checkStepState
 * anchors the overlay to the control for stepIndex and returns stepIndex or 0, and prepareStep
 * performs that control's action. Step 1 points at the main UI bottom panel. Steps 2 to 4 tap the
 * building, confirm slot 3 and accept the two-choice popup. Steps 5 and 6 wait for state 3, then
 * go through the task panel to the dispatch confirm button.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.dispatch.DispatchDialog;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 学习战争指引
 */
public final class BuildingBattleGuide extends GuideStep {

    /**
     * Final, unlike the field in ArmyAttackGuide, because every step works on the same building.
     */
    private final CityBuilding target;

    protected BuildingBattleGuide(int id, CityBuilding target) {
        super(id);
        this.target = target;
        maxStep = 6;
        startTextId = StringIds.BATTLE_GUIDE_INTRO;
        // Sub-step 1 is sent here; runStep then sends stepIndex + 1, for example 7 after step 6.
        sendGuideProgress((byte) 4, (byte) 1);
    }

    @Override
    protected final void runStep() {
        if (stepIndex == 1) {
            // Scanning and centring wait until step 2, so step 1 only resets the panel mode and
            // sets its caption while the arrow points at the bottom panel.
            CityBuildingPanel.getInstance().setMode(0);
            currentTextId = StringIds.BATTLE_GUIDE_STEP_1;
        } else if (stepIndex == 2) {
            if (GameActivity.instance.getCurrentScene().getType() != 1) {
                GameActivity.instance.scan();
            }
            GameActivity.instance.getGameState().getMapLayer().centerOn(target);
            currentTextId = StringIds.BATTLE_GUIDE_STEP_2;
        } else if (stepIndex == 3) {
            currentTextId = StringIds.BATTLE_GUIDE_STEP_3;
        } else if (stepIndex == 4) {
            currentTextId = StringIds.BATTLE_GUIDE_STEP_4;
        } else if (stepIndex == 5) {
            currentTextId = StringIds.BATTLE_GUIDE_STEP_5;
        } else if (stepIndex == 6) {
            currentTextId = StringIds.BATTLE_GUIDE_STEP_6;
        }

        sendGuideProgress((byte) 4, (byte) (stepIndex + 1));
    }

    @Override
    public final int checkStepState() {
        if (stepIndex == 1) {
            // Step 1 anchors to the MainUiManager bottom panel view rather than a map cell, and it
            // is the only step here that uses arrow 0.
            if (anchorToView(MainUiManager.getInstance().bottomPanel.getView())) {
                placeArrow(0);
                return stepIndex;
            }
        } else if (stepIndex == 2) {
            // The cell anchor has no precondition, so step 2 always reports stepIndex.
            anchorToCell(target);
            return stepIndex;
        } else if (stepIndex == 3) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof BuildingSlotWindow && anchorToView(((BuildingSlotWindow) popup).getSlotView(3))) {
                placeArrow(2);
                return stepIndex;
            }
        } else if (stepIndex == 4) {
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof TwoChoicePopup && anchorToView(((TwoChoicePopup) popup).getFirstButton())) {
                placeArrow(3);
                return stepIndex;
            }
        } else if (stepIndex == 5) {
            // Returns 0 while target has not reached state 3, so the task panel arrow appears only
            // after that change.
            if (target.data.state == 3) {
                MainUiManager.getInstance().refreshTaskPanel();
                if (anchorToView(MainUiManager.getInstance().getTaskPanel().getPanel())) {
                    placeArrow(3);
                    return stepIndex;
                }
            }
        } else if (stepIndex == 6) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof DispatchDialog && anchorToView(((DispatchDialog) popup).getConfirmButton())) {
                placeArrow(4);
                return stepIndex;
            }
        }
        return 0;
    }

    /**
     * Mirrors checkStepState step by step: step 1 calls scan(), step 2 taps target, step 3
     * confirms slot 3, step 4 takes the first choice and hides the popup, step 5 runs the task
     * panel action, and step 6 sends the dispatch.
     */
    @Override
    protected final void prepareStep() {
        if (stepIndex == 1) {
            // scan() here is unconditional, whereas runStep for step 2 calls it only when the
            // scene type is not 1.
            GameActivity.instance.scan();
        } else if (stepIndex == 2) {
            target.onTap(target.data.index);
        } else if (stepIndex == 3) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof BuildingSlotWindow)
                ((BuildingSlotWindow) popup).confirmDemolish(3);
        } else if (stepIndex == 4) {
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof TwoChoicePopup) {
                ((TwoChoicePopup) popup).onFirstAction();
                PopupManager.hide();
            }
        } else if (stepIndex == 5) {
            MainUiManager.getInstance().getTaskPanel().onBeforeClick();
            MainUiManager.getInstance().getTaskPanel().performAction();
        } else if (stepIndex == 6) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof DispatchDialog) {
                ((DispatchDialog) popup).sendDispatch();
                MainUiManager.getInstance().getTaskPanel().onBeforeClick();
            }
        }
    }

    @Override
    public final void onStepEnd() {
        // do nothing
    }
}
