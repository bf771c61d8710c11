/*
 * Runs a three-step guide around one city building. runStep picks the step's text and reports
 * progress. checkStepState anchors the overlay and returns the step index, or 0 if it cannot
 * anchor. prepareStep performs the action the player is pointed at. Steps 1 and 2 target the
 * building on the city layer and in the city panel. Step 3 targets the requirements tab of a
 * TechDialog that must be the top popup.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.queue.RequirementsTab;
import com.belleria.war2victory.game.ui.queue.TechDialog;

/**
 * 建筑引导，共三步，最后一步定位需求页
 * 
 */
public final class ArmyGuide extends GuideStep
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
    protected ArmyGuide(int newStartTextId, CityBuilding newBuilding)
    {
        super(newStartTextId);

        // Read in steps 1 and 2 of all three step methods; prepareStep step 1 reads building.data,
        // so a null building fails there.
        this.building = newBuilding;
        this.maxStep = 3;
        // Assigned after super() returns, so this fixed id is what the field holds once
        // construction ends.
        this.startTextId = StringIds.ARMY_START;

        // Reports 1 when built; runStep sends stepIndex + 1 with the same first byte, so step 1
        // reports 2 and step 3 reports 4.
        sendGuideProgress((byte)20, (byte)1); // 发送当前引导阶段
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

            this.currentTextId = StringIds.ARMY_STEP1;
        }
        else if (this.stepIndex == 2)
        {
            this.currentTextId = StringIds.ARMY_STEP2;
        }
        else if (this.stepIndex == 3)
        {
            this.currentTextId = StringIds.ARMY_STEP3;
        }

        // 发送当前引导阶段
        sendGuideProgress((byte)20, (byte)(this.stepIndex + 1));
    }

    /**
     * 检查当前步骤状态
     */
    @Override
    public final int checkStepState()
    {
        // Steps 1 and 2 anchor without checking for success and report the step at once.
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

            if (top != null && top instanceof TechDialog)
            {
                final TechDialog tech = (TechDialog)top;
                // The tab at index 1 is cast straight to RequirementsTab.
                final RequirementsTab reqTab = (RequirementsTab)tech.getTab(1);

                // The arrow is placed and the step reported only when anchoring succeeds;
                // otherwise control falls through to 0.
                if (anchorToView(reqTab.getCachedView()))
                {
                    placeArrow(0);

                    return this.stepIndex;
                }
            }
        }
        // Also returned for any step index outside 1 to 3.
        return 0;
    }

    /**
     * 为下一步走准备
     */
    @Override
    protected final void prepareStep()
    {
        // Step 1 taps the building at its position. Step 2 opens the city panel and refreshes
        // the game view.
        if (this.stepIndex == 1)
        {
            building.onTap(building.data.index);
        }
        else if (this.stepIndex == 2)
        {
            getCityPanel();
            CityMenu.openCity();
            refreshGameView();
        }
        else if (this.stepIndex == 3)
        {
            PopupView top = PopupView.getTopPopup();

            if (top instanceof TechDialog)
            {
                final TechDialog tech = (TechDialog)top;
                final RequirementsTab reqTab = (RequirementsTab)tech.getTab(1);

                // Clicks requirement 0 on the same tab that checkStepState anchored at step 3.
                reqTab.onRequirementClick(0);
            }
        }
    }

    @Override
    public final void onStepEnd()
    {
    }
}
