/*
 * Runs a five-step recruit guide for one building. It focuses and taps the building, picks it from
 * the city panel, then opens entry 0 of a TrainingQueuePanel. Next it presses start in the
 * TroopDetailPanel. At step 5 it closes the top popup and destroys the overlay once loading ends.
 * runStep sets text and reports progress, checkStepState anchors and returns the step or 0, and
 * prepareStep acts for steps 1 to 4. Step 5 has no text and no action; its work sits in
 * checkStepState.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.panel.TroopDetailPanel;
import com.belleria.war2victory.game.ui.panel.TrainingQueuePanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 建筑引导，共五步，最后一步关闭弹窗并结束引导
 * 
 */
public final class RecruitGuide extends GuideStep
{

    /**
     * 目标建筑
     */
    private final CityBuilding building;

    /**
     * 构造函数
     * 
     * @param newBuilding 对应的建筑对象
     */
    protected RecruitGuide(int newStartTextId, CityBuilding newBuilding)
    {
        super(newStartTextId);

        // prepareStep step 1 reads building.data, so a null building fails there.
        this.building = newBuilding;
        this.maxStep = 5;
        this.startTextId = StringIds.RECRUIT_START;

        // Reports 1 on construction; runStep sends stepIndex + 1, so step 5 reports 6.
        sendGuideProgress((byte)10, (byte)1); // 发送当前引导阶段
    }

    @Override
    protected final void runStep()
    {
        if (this.stepIndex == 1)
        {
            // 当前场景不是 0 时先切换，再聚焦目标建筑
            if (GameActivity.instance.getCurrentScene().getType() != 0)
            {
                GameActivity.instance.enterBattleTransition();
            }
            GameActivity.instance.getGameState().getCityLayer()
                                               .centerOn(building);
            CityBuildingPanel.getInstance().setMode(0);

            this.currentTextId = StringIds.RECRUIT_STEP1;
        }
        else if (this.stepIndex == 2)
        {
            this.currentTextId = StringIds.RECRUIT_STEP2;
        }
        else if (this.stepIndex == 3)
        {
            this.currentTextId = StringIds.RECRUIT_STEP3;
        }
        else if (this.stepIndex == 4)
        {
            this.currentTextId = StringIds.RECRUIT_STEP4;
        }
        else if (this.stepIndex == 5)
        {
            // Step 5 sets -1 instead of a string id, the same value the tutorial guides give their
            // single step.
            this.currentTextId = -1;
        }

        // 发送当前引导阶段
        sendGuideProgress((byte)10, (byte)(this.stepIndex + 1));
    }

    /**
     * 检查当前步骤状态
     */
    @Override
    public final int checkStepState()
    {
        if (this.stepIndex == 1)
        {
            anchorToCell(building);

            return this.stepIndex;
        }
        else if (this.stepIndex == 2)
        {
            anchorToPanelItem(building, 0);

            return this.stepIndex;
        }
        else if (this.stepIndex == 3)
        {
            PopupView top = PopupView.getTopPopup();

            if (top instanceof TrainingQueuePanel)
            {
                final TrainingQueuePanel troopPanel = (TrainingQueuePanel)top;

                // Anchors on the view returned by onStart(); the arrow and step index follow only
                // if that succeeds.
                if (anchorToView(troopPanel.onStart()))
                {
                    placeArrow(2);

                    return this.stepIndex;
                }
            }
        }
        else if (this.stepIndex == 4)
        {
            PopupView top = PopupView.getTopPopup();

            if (top instanceof TroopDetailPanel)
            {
                final TroopDetailPanel troopPanel = (TroopDetailPanel)top;

                if (anchorToView(troopPanel.getStartButton()))
                {
                    placeArrow(4);

                    return this.stepIndex;
                }
            }
        }
        else if (this.stepIndex == 5)
        {
            // While the game is loading nothing is closed, and 0 is returned.
            if (!GameActivity.instance.isLoading())
            {
                // The top popup is closed before the overlay is destroyed.
                PopupView.closeTop();
                GuideOverlay.getInstance().destroy();
            }
        }
        // Step 5 also returns 0, even after tearing the overlay down.
        return 0;
    }

    /**
     * 为下一步走准备
     */
    @Override
    protected final void prepareStep()
    {
        if (this.stepIndex == 1)
        {
            building.onTap(building.data.index);
        }
        else if (this.stepIndex == 2)
        {
            getCityPanel();
            // Unlike BuildingFirstGuide and ArmyGuide, step 2 here does not call refreshGameView
            // after opening the city.
            CityMenu.openCity();
        }
        else if (this.stepIndex == 3)
        {
            PopupView top = PopupView.getTopPopup();

            // onStop() returns the object whose openDetail(0) opens the first entry.
            if (top instanceof TrainingQueuePanel)
            {
                ((TrainingQueuePanel)top).onStop()
                                           .openDetail(0);
            }
        }
        else if (this.stepIndex == 4)
        {
            PopupView top = PopupView.getTopPopup();

            // Presses the start button that checkStepState anchored at step 4.
            if (top instanceof TroopDetailPanel)
            {
                ((TroopDetailPanel)top).onStartClicked();
            }
        }
    }

    @Override
    public final void onStepEnd()
    {
    }

}
