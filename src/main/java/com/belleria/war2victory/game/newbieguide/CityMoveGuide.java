/*
 * Takes the player through four steps on a city-layer building: tapping it, confirming slot 2 in
 * the building slot window, accepting the two-choice popup, then waiting for state 3. runStep sets
 * captions and reports progress under group 2, checkStepState anchors the overlay and returns
 * stepIndex or 0, and prepareStep performs the anchored action for steps 1 to 3. When target
 * reaches state 3 in step 4, control passes to guide 22 instead of an arrow.
 */
package com.belleria.war2victory.game.newbieguide;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 迁城指引
 *
 */
public final class CityMoveGuide extends GuideStep {

    private final CityBuilding target;

    protected CityMoveGuide(int guideStep, CityBuilding target) {
        super(guideStep);
        this.target = target;
        maxStep = 4;
        startTextId = StringIds.CITY_MOVE_GUIDE_INTRO;

        sendGuideProgress((byte) 2, (byte) 1);
    }

    /** 各步骤实现 */
    @Override
    protected final void runStep() {
        if (stepIndex == 1) {
            CityBuildingPanel.getInstance().setMode(0);
            // Works on the city layer: enterBattleTransition runs only when the scene type is not
            // 0, and then the city layer is centred on target.
            if (GameActivity.instance.getCurrentScene().getType() != 0) {
                GameActivity.instance.enterBattleTransition();
            }
            GameActivity.instance.getGameState().getCityLayer().centerOn(target);
            currentTextId = StringIds.CITY_MOVE_GUIDE_STEP_1;
        } else if (stepIndex == 2) {
            currentTextId = StringIds.CITY_MOVE_GUIDE_STEP_2;
        } else if (stepIndex == 3) {
            currentTextId = StringIds.CITY_MOVE_GUIDE_STEP_3;
        } else if (stepIndex == 4) {
            // Step 4 has no caption; it only waits in checkStepState.
            currentTextId = -1;
        }

        sendGuideProgress((byte) 2, (byte) (stepIndex + 1));
    }

    /** 检查完成状态 */
    @Override
    public final int checkStepState() {
        if (stepIndex == 1) {
            anchorToCell(target);
            return stepIndex;
        } else if (stepIndex == 2) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof BuildingSlotWindow) {
                // Slot view 2 is null-checked before anchoring, unlike the slot lookups in the
                // other guides here.
                final View view = ((BuildingSlotWindow) popup).getSlotView(2);
                if (view != null && anchorToView(view)) {
                    placeArrow(2);
                    return stepIndex;
                }
            }
        } else if (stepIndex == 3) {
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof TwoChoicePopup && anchorToView(((TwoChoicePopup) popup).getFirstButton())) {
                placeArrow(3);
                return stepIndex;
            }
        } else if (stepIndex == 4) {
            if (target.data.state == 3) {
                // 转入第22号指引
                GuideStepBuilding.skipIntro = true;
                GuideOverlay.getInstance().show(GuideManager.getInstance().createStep(22), false);
                // Returns 0 even after handing off, so this guide never reports step 4 as
                // anchored.
                return 0;
            }
        }
        return 0;
    }

    /**
     * Has no branch for step 4, so that step has no scripted action and moves on only through the
     * state 3 check.
     */
    @Override
    protected final void prepareStep() {
        if (stepIndex == 1) {
            target.onTap(target.data.index);
        } else if (stepIndex == 2) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof BuildingSlotWindow)
                ((BuildingSlotWindow) popup).confirmDemolish(2);
        } else if (stepIndex == 3) {
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof TwoChoicePopup) {
                ((TwoChoicePopup) popup).onFirstAction();
                PopupManager.hide();
            }
        }
    }

    /** 步骤结束 */
    @Override
    public final void onStepEnd() {
        // do nothing
    }
}
