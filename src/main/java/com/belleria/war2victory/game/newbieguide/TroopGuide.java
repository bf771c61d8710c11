/*
 * Takes the player through a five-step dispatch guide on one map-layer building, reporting
 * progress under group 5. Step 1 calls scan() when the scene type is not 1 and centres on target.
 * Steps 1 to 3 tap target, confirm slot 4 and accept the two-choice popup. Step 4 waits for target
 * state 3 and points at the task panel, and step 5 points at the dispatch dialog's confirm button.
 * checkStepState returns stepIndex once its anchor is placed and 0 otherwise, and prepareStep
 * performs the same action for the current step.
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
 * 派遣进攻武器车指引
 *
 */
public final class TroopGuide extends GuideStep {

    private final CityBuilding target;

    protected TroopGuide(int guideStep, CityBuilding target) {
        super(guideStep);
        this.target = target;
        maxStep = 5;
        startTextId = StringIds.TROOP_GUIDE_INTRO;

        // Sends sub-step 1 at construction; runStep sends stepIndex + 1, so step 5 reports 6.
        sendGuideProgress((byte) 5, (byte) 1);
    }

    /** 各步骤实现 */
    @Override
    protected final void runStep() {
        if (stepIndex == 1) {
            CityBuildingPanel.getInstance().setMode(0);
            // Calls scan() only when the scene type is not 1, then centres the map layer on target
            // either way.
            if (GameActivity.instance.getCurrentScene().getType() != 1) {
                GameActivity.instance.scan();
            }
            GameActivity.instance.getGameState().getMapLayer().centerOn(target);
            currentTextId = StringIds.TROOP_GUIDE_STEP_1;
        } else if (stepIndex == 2) {
            currentTextId = StringIds.TROOP_GUIDE_STEP_2;
        } else if (stepIndex == 3) {
            // Step 3 uses the shared confirm hint rather than a caption of its own.
            currentTextId = StringIds.GUIDE_CONFIRM_HINT;
        } else if (stepIndex == 4) {
            currentTextId = StringIds.TROOP_GUIDE_STEP_4;
        } else if (stepIndex == 5) {
            currentTextId = StringIds.TROOP_GUIDE_STEP_5;
        }

        sendGuideProgress((byte) 5, (byte) (stepIndex + 1));
    }

    /** 检查完成状态 */
    @Override
    public final int checkStepState() {
        if (stepIndex == 1) {
            anchorToCell(target);
            return stepIndex;
        } else if (stepIndex == 2) {
            PopupView popup = PopupView.getTopPopup();
            // Anchors slot view 4, the same slot prepareStep confirms in step 2; changing one
            // without the other puts the arrow and the action on different slots.
            if (popup instanceof BuildingSlotWindow && anchorToView(((BuildingSlotWindow) popup).getSlotView(4))) {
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
            // Returns 0 until target.data.state is 3, then refreshes the task panel before
            // anchoring its panel view.
            if (target.data.state == 3) {
                MainUiManager.getInstance().refreshTaskPanel();
                if (anchorToView(MainUiManager.getInstance().getTaskPanel().getPanel())) {
                    placeArrow(3);
                    return stepIndex;
                }
            }
        } else if (stepIndex == 5) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof DispatchDialog && anchorToView(((DispatchDialog) popup).getConfirmButton())) {
                placeArrow(4);
                return stepIndex;
            }
        }
        return 0;
    }

    /**
     * Each popup branch type-checks the current popup first, so the step does nothing if a
     * different window is on top.
     */
    @Override
    protected final void prepareStep() {
        if (stepIndex == 1) {
            target.onTap(target.data.index);
        } else if (stepIndex == 2) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof BuildingSlotWindow)
                ((BuildingSlotWindow) popup).confirmDemolish(4);
        } else if (stepIndex == 3) {
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof TwoChoicePopup) {
                ((TwoChoicePopup) popup).onFirstAction();
                PopupManager.hide();
            }
        } else if (stepIndex == 4) {
            // Calls onBeforeClick and then performAction, the same pair used in the task panel
            // steps of the other guides.
            MainUiManager.getInstance().getTaskPanel().onBeforeClick();
            MainUiManager.getInstance().getTaskPanel().performAction();
        } else if (stepIndex == 5) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof DispatchDialog) {
                ((DispatchDialog) popup).sendDispatch();
                // The hint is hidden only after a dispatch was sent from a DispatchDialog on top.
                MainUiManager.getInstance().getTaskPanel().onBeforeClick();
            }
        }
    }

    @Override
    public final void onStepEnd() {
        // do nothing
    }
}
