/*
 * Runs a four-step upgrade guide that starts on the map layer. Step 1 anchors on the map item at
 * (27, 4), and its action switches scene with enterBattleTransition. Step 2 focuses and taps the
 * building in the city. Step 3 anchors on the building's panel item and calls addCityFirst. Step 4
 * applies the upgrade in a BuildingLevelUpWindow and closes it. runStep sets text and reports
 * progress, checkStepState anchors, and prepareStep acts.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.building.BuildingLevelUpWindow;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 建筑升级引导，共四步，第一步先定位地图上的城市
 * 
 */
public final class ReinforceGuide extends GuideStep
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
    protected ReinforceGuide(int newStartTextId, CityBuilding newBuilding)
    {
        super(newStartTextId);

        // Used from step 2 on; prepareStep step 2 reads building.data, so a null building fails
        // there.
        this.building = newBuilding;
        this.maxStep = 4;
        this.startTextId = StringIds.REINFORCE_START;

        // Reports 1 on construction; runStep sends stepIndex + 1, so step 4 reports 5.
        sendGuideProgress((byte)7, (byte)1); // 发送当前引导阶段
    }

    @Override
    protected final void runStep()
    {
        if (this.stepIndex == 1)
        {
            // Step 1 only sets text; focusing the building waits for step 2, after prepareStep
            // step 1 has switched scene.
            this.currentTextId = StringIds.REINFORCE_STEP1;
        }
        else if (this.stepIndex == 2) // 点击箭头位置的建筑
        {
            // 当前场景不是 0 时先切换，再聚焦目标建筑
            CityBuildingPanel.getInstance().setMode(0);
            if (GameActivity.instance.getCurrentScene().getType() != 0)
            {
                GameActivity.instance.enterBattleTransition();
            }
            GameActivity.instance.getGameState().getCityLayer()
                                               .centerOn(building);

            this.currentTextId = StringIds.REINFORCE_STEP2;
        }
        else if (this.stepIndex == 3)
        {
            this.currentTextId = StringIds.REINFORCE_STEP3;
        }
        else if (this.stepIndex == 4)
        {
            this.currentTextId = StringIds.REINFORCE_STEP4;
        }

        // 发送当前引导阶段
        sendGuideProgress((byte)7, (byte)(this.stepIndex + 1));
    }

    /**
     * 检查当前步骤状态
     */
    @Override
    public final int checkStepState()
    {
        if (this.stepIndex == 1)
        {
            anchorToCell(GameActivity.instance.getGameState().getMapLayer()
                                              .findItemAt(27, 4)); // 箭头对准城门 (27)

            return this.stepIndex;
        }
        else if (this.stepIndex == 2)
        {
            anchorToCell(building);

            return this.stepIndex;
        }
        else if (this.stepIndex == 3) // 定位建筑
        {
            // Uses 1 as the panel item argument, where ArmyGuide and BuildingFirstGuide use 0. It
            // places arrow 3 without checking the anchor.
            anchorToPanelItem(building, 1);
            placeArrow(3);

            return this.stepIndex;
        }
        else if (this.stepIndex == 4) // 定位升级按钮
        {
            PopupView top = PopupView.getTopPopup();

            // Any other top popup, or a failed anchor, makes step 4 return 0.
            if (top instanceof BuildingLevelUpWindow)
            {
                BuildingLevelUpWindow buildingLevelWindow = (BuildingLevelUpWindow)top;

                if (anchorToView(buildingLevelWindow.getUpgradeButton()))
                {
                    placeArrow(4);

                    return this.stepIndex;
                }
            }
        }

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
            // This transition is unconditional, while runStep step 2 transitions only when the
            // scene type is not 0.
            GameActivity.instance.enterBattleTransition();
        }
        else if (this.stepIndex == 2)
        {
            building.onTap(building.data.index);
        }
        else if (this.stepIndex == 3)
        {
            getCityPanel();
            // Calls addCityFirst where ArmyGuide and BuildingFirstGuide call openCity.
            CityMenu.addCityFirst();
        }
        else if (this.stepIndex == 4)
        {
            PopupView top = PopupView.getTopPopup();

            if (top instanceof BuildingLevelUpWindow)
            {
                // 确认升级并关闭窗口
                BuildingLevelUpWindow levelUp = (BuildingLevelUpWindow)top;

                // Applies with false and then closes the window; TrainingGuide applies with true
                // and leaves it open.
                levelUp.applyUpgrade(false);
                levelUp.onClose();
            }
        }
    }

    @Override
    public final void onStepEnd()
    {
    }

}
