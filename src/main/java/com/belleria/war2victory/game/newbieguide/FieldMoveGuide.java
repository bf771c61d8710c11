/*
 * Guides seven steps on a city-layer building, reporting progress under group 9. Steps 1 to 3 tap
 * target, confirm slot 14 and accept the two-choice popup. Steps 4 to 7 tap target again, anchor
 * panel item 0, which prepareStep turns into CityMenu.speedUp(), press button 0 of the building
 * window, and close a message popup. checkStepState returns stepIndex when its anchor is placed
 * and 0 otherwise, and onStepEnd destroys the overlay, unlike the empty onStepEnd of the other
 * four guides.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TwoChoicePopup;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.building.BuildingWindow;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 迁田指引
 *
 */
public final class FieldMoveGuide extends GuideStep {

    private final CityBuilding target;

    protected FieldMoveGuide(int guideStep, CityBuilding target) {
        super(guideStep);
        this.target = target;
        maxStep = 7;
        startTextId = StringIds.FIELD_MOVE_GUIDE_INTRO;

        // 发送第1步指引进度
        sendGuideProgress((byte) 9, (byte) 1);
    }

    @Override
    protected final void runStep() {
        if (stepIndex == 1) {
            CityBuildingPanel.getInstance().setMode(0);
            if (GameActivity.instance.getCurrentScene().getType() != 0) {
                GameActivity.instance.enterBattleTransition();
            }
            GameActivity.instance.getGameState().getCityLayer().centerOn(target);
            currentTextId = StringIds.FIELD_MOVE_GUIDE_STEP_1;
        } else if (stepIndex == 2) {
            currentTextId = StringIds.FIELD_MOVE_GUIDE_STEP_2;
        } else if (stepIndex == 3) {
            // Step 3 reuses the shared confirm hint, and step 4 reuses the step 2 caption.
            currentTextId = StringIds.GUIDE_CONFIRM_HINT;
        } else if (stepIndex == 4) {
            currentTextId = StringIds.FIELD_MOVE_GUIDE_STEP_2;
        } else if (stepIndex == 5) {
            currentTextId = StringIds.FIELD_MOVE_GUIDE_STEP_5;
        } else if (stepIndex == 6) {
            currentTextId = StringIds.FIELD_MOVE_GUIDE_STEP_6;
        } else if (stepIndex == 7) {
            currentTextId = StringIds.FIELD_MOVE_GUIDE_STEP_7;
        }

        sendGuideProgress((byte) 9, (byte) (stepIndex + 1));
    }

    @Override
    public final int checkStepState() {
        if (stepIndex == 1) {
            // Steps 1 and 4 anchor to the same target cell and always report stepIndex.
            anchorToCell(target);
            return stepIndex;
        } else if (stepIndex == 2) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof BuildingSlotWindow && anchorToView(((BuildingSlotWindow) popup).getSlotView(14))) {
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
            anchorToCell(target);
            return stepIndex;
        } else if (stepIndex == 5) {
            // Anchors to item 0 of the target's panel with no readiness check, so step 5 always
            // returns stepIndex.
            anchorToPanelItem(target, 0);
            return stepIndex;
        } else if (stepIndex == 6) {
            PopupView popup = PopupView.getTopPopup();
            // When the top popup is not a BuildingWindow, null is passed to anchorToView, and the
            // step reports stepIndex only if that call returns true.
            if (anchorToView(popup instanceof BuildingWindow ? ((BuildingWindow) popup).getButton(0) : null)) {
                placeArrow(0);
                return stepIndex;
            }
        } else if (stepIndex == 7) {
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof MessagePopup && anchorToView(((MessagePopup) popup).getFirstButton())) {
                placeArrow(3);
            }
            // Step 7 returns stepIndex whether or not the message popup was found, so the step can
            // report ready while no arrow is placed.
            return stepIndex;
        }
        return 0;
    }

    @Override
    protected final void prepareStep() {
        if (stepIndex == 1) {
            target.onTap(target.data.index);
        } else if (stepIndex == 2) {
            PopupView popup = PopupView.getTopPopup();
            if (popup instanceof BuildingSlotWindow)
                ((BuildingSlotWindow) popup).confirmDemolish(14);
        } else if (stepIndex == 3) {
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof TwoChoicePopup) {
                ((TwoChoicePopup) popup).onFirstAction();
                PopupManager.hide();
            }
        } else if (stepIndex == 4) {
            target.onTap(target.data.index);
        } else if (stepIndex == 5) {
            // getCityPanel() is called before CityMenu.speedUp(), which is given no building
            // argument.
            getCityPanel();
            CityMenu.speedUp();
        } else if (stepIndex == 6) {
            PopupView popup = PopupView.getTopPopup();
            // Item 0 must match the view anchored by getButton(0).
            if (popup instanceof BuildingWindow)
                ((BuildingWindow) popup).handleItemClick(0);
        } else if (stepIndex == 7) {// 点确定关闭
            // Closes the message popup the same way as the two-choice popups: first action, then
            // hide.
            PopupContent popup = PopupManager.getCurrent();
            if (popup instanceof MessagePopup) {
                ((MessagePopup) popup).onFirstAction();
                PopupManager.hide();
            }
        }
    }

    @Override
    public final void onStepEnd() {
        // Destroys the overlay when this guide's steps end.
        GuideOverlay.getInstance().destroy();
    }
}
