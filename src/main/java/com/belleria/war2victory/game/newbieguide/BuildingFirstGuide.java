/*
 * Runs a four-step guide for one building. Steps 1 and 2 focus and tap it on the city layer, then
 * pick it from the city panel. Step 3 opens the first officer in an OfficerPanelDialog, and step 4
 * presses the action button of the OfficerDetailDialog that follows. runStep sets text and reports
 * progress. checkStepState anchors and returns the step index or 0, and prepareStep performs the
 * matching action. Steps 3 and 4 look only at the top popup, so they rely on the earlier actions
 * having opened those dialogs.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.officerlist.OfficerDetailDialog;
import com.belleria.war2victory.game.ui.officerlist.OfficerPanelDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 建筑引导，共四步
 */
public final class BuildingFirstGuide extends GuideStep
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
    protected BuildingFirstGuide(int newStartTextId, CityBuilding newBuilding)
    {
        super(newStartTextId);

        // prepareStep step 1 reads building.data, so a null building fails there.
        this.building = newBuilding;
        this.maxStep = 4;
        // Set after super() returns, so this fixed id is the field's final value.
        this.startTextId = StringIds.BUILDING_FIRST_START;

        // Reports 1 on construction; runStep sends stepIndex + 1, so step 4 reports 5.
        sendGuideProgress((byte)13, (byte)1); // 发送当前引导阶段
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

            this.currentTextId = StringIds.BUILDING_FIRST_STEP1;
        }
        else if (this.stepIndex == 2)
        {
            this.currentTextId = StringIds.BUILDING_FIRST_STEP2;
        }
        else if (this.stepIndex == 3)
        {
            this.currentTextId = StringIds.BUILDING_FIRST_STEP3;
        }
        else if (this.stepIndex == 4)
        {
            this.currentTextId = StringIds.BUILDING_FIRST_STEP4;
        }

        // 发送当前引导阶段
        sendGuideProgress((byte)13, (byte)(this.stepIndex + 1));
    }

    /**
     * 检查当前步骤状态
     */
    @Override
    public final int checkStepState()
    {
        if (this.stepIndex == 1)
        {
            // Steps 1 and 2 report the step index without checking whether anchoring worked.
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
            PopupView popup = PopupView.getTopPopup();

            if (popup instanceof OfficerPanelDialog)
            {
                // Anchors on the first view of the officer pager. This is the same entry that
                // prepareStep opens with openDetail(0).
                if (anchorToView(((OfficerPanelDialog)popup).getPagerView()
                                                            .getFirstView()))
                {
                    placeArrow(3);

                    return this.stepIndex;
                }
            }
        }
        else if (this.stepIndex == 4)
        {
            PopupView popup = PopupView.getTopPopup();

            if (popup instanceof OfficerDetailDialog)
            {
                // placeArrow(4) and the step index follow only when the action button can be
                // anchored.
                if (anchorToView(((OfficerDetailDialog)popup).getActionButton()))
                {
                    placeArrow(4);

                    return this.stepIndex;
                }
            }
        }

        // Returned when the expected popup is not on top, anchoring fails, or stepIndex is outside
        // 1 to 4.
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
            CityMenu.openCity();
            // Step 2 opens the city panel and then refreshes the game view, in that order.
            refreshGameView();
        }
        else if (this.stepIndex == 3)
        {
            PopupView popup = PopupView.getTopPopup();

            // Any other top popup makes step 3 a no-op.
            if (popup instanceof OfficerPanelDialog)
            {
                ((OfficerPanelDialog)popup).getPagerView()
                                           .openDetail(0);
            }
        }
        else if (this.stepIndex == 4)
        {
            PopupView popup = PopupView.getTopPopup();

            // sendOrder is the action behind the button anchored at step 4; nothing happens if
            // another popup is on top.
            if (popup instanceof OfficerDetailDialog)
            {
                ((OfficerDetailDialog)popup).sendOrder();
            }
        }
    }

    @Override
    public final void onStepEnd()
    {
    }

}
