/*
 * Runs a four-step guide for one building. It focuses and taps the building, then picks its panel
 * item and calls addCityFirst. At step 3 it anchors the cancel button of a BuildingLevelUpWindow,
 * and its action applies the upgrade with true after clearing BuildingWindow.showAll. At step 4 it
 * anchors and clicks item 1 of a BuildingWindow. Steps 3 and 4 are checked only while GameActivity
 * is not loading. runStep sets text and reports progress, and prepareStep performs each action.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.building.BuildingLevelUpWindow;
import com.belleria.war2victory.game.ui.building.BuildingWindow;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 建筑升级引导，共四步
 * 
 */
public final class TrainingGuide extends GuideStep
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
    protected TrainingGuide(int newStartTextId, CityBuilding newBuilding)
    {
        super(newStartTextId);

        // prepareStep step 1 reads building.data, so a null building fails there.
        this.building = newBuilding;
        this.maxStep = 4;
        this.startTextId = StringIds.TRAINING_START;

        // Reports 1 on construction; runStep sends stepIndex + 1, so step 4 reports 5.
        sendGuideProgress((byte)17, (byte)1); // 发送当前引导阶段
    }

    @Override
    protected final void runStep()
    {
        if (this.stepIndex == 1)
        {
            // setMode(0) runs before the scene check here, unlike ArmyGuide and RecruitGuide.
            CityBuildingPanel.getInstance().setMode(0);
            // 当前场景不是 0 时先切换，再聚焦目标建筑
            if (GameActivity.instance.getCurrentScene().getType() != 0)
            {
                GameActivity.instance.enterBattleTransition();
            }
            GameActivity.instance.getGameState().getCityLayer()
                                               .centerOn(building);

            this.currentTextId = StringIds.TRAINING_STEP1;
        }
        else if (this.stepIndex == 2)
        {
            this.currentTextId = StringIds.TRAINING_STEP2;
        }
        else if (this.stepIndex == 3)
        {
            this.currentTextId = StringIds.TRAINING_STEP3;
        }
        else if (this.stepIndex == 4)
        {
            this.currentTextId = StringIds.TRAINING_STEP4;
        }

        // 发送当前引导阶段
        sendGuideProgress((byte)17, (byte)(this.stepIndex + 1));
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
            // Anchors with panel argument 1 and places arrow 3 without checking the anchor, then
            // reports step 2.
            anchorToPanelItem(building, 1);
            placeArrow(3);

            return this.stepIndex;
        }
        else if (this.stepIndex == 3)
        {
            // Returns 0 while loading, so no anchor is set until loading has ended.
            if (!GameActivity.instance.isLoading())
            {
                PopupView top = PopupView.getTopPopup();

                if (top instanceof BuildingLevelUpWindow)
                {
                    BuildingLevelUpWindow levelUp = (BuildingLevelUpWindow)top;

                    // The anchored control is the window's cancel button; prepareStep step 3
                    // applies the upgrade on that same window.
                    if (anchorToView(levelUp.getCancelButton()))
                    {
                        placeArrow(4);

                        return this.stepIndex;
                    }
                }
            }
        }
        else if (this.stepIndex == 4)
        {
            if (!GameActivity.instance.isLoading())
            {
                final PopupView top = PopupView.getTopPopup();

                // When the top popup is not a BuildingWindow, null goes to anchorToView. The arrow
                // and step index then depend on its result.
                if (anchorToView(top instanceof BuildingWindow ? ((BuildingWindow)top).getButton(1) : null))
                {
                    placeArrow(4);

                    return this.stepIndex;
                }
            }
        }
        // Also returned for any step index outside 1 to 4.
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
            CityMenu.addCityFirst();
            refreshGameView();
        }
        else if (this.stepIndex == 3)
        {
            PopupView top = PopupView.getTopPopup();

            // Only a BuildingLevelUpWindow on top triggers this; otherwise showAll is left as it
            // was.
            if (top instanceof BuildingLevelUpWindow)
            {
                // showAll is cleared before applyUpgrade(true), so the flag is false while the
                // upgrade is applied.
                BuildingWindow.showAll = false;

                BuildingLevelUpWindow levelUp = (BuildingLevelUpWindow)top;

                levelUp.applyUpgrade(true);
            }
        }
        else if (this.stepIndex == 4)
        {
            PopupView top = PopupView.getTopPopup();

            // handleItemClick(1) matches getButton(1), which was anchored at step 4.
            if (top instanceof BuildingWindow)
            {
                ((BuildingWindow)top).handleItemClick(1);
            }
        }
    }

    @Override
    public final void onStepEnd()
    {
    }
}
