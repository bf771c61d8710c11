/*
 * A guide without steps that reports progress once. When it ends, it either continues with the
 * guide from createStep(21) or destroys the overlay. The choice depends on the build queue and on
 * the city layer item at (0, 0).
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.building.BuildQueueManager;

/**
 * 无步骤引导，结束时视建造队列与建筑情况衔接下一引导
 * 
 */
public final class HomeRewardGuide extends GuideStep
{

    /**
     * 构造函数
     */
    public HomeRewardGuide(int newStartTextId)
    {
        super(newStartTextId);

        this.maxStep = 0;
        this.startTextId = StringIds.HOME_REWARD_START;

        sendGuideProgress((byte)8, (byte)1); // 发送当前引导阶段
    }

    @Override
    protected final void runStep()
    {
    }

    /**
     * 检查当前步骤状态
     */
    @Override
    public final int checkStepState()
    {
        return 0;
    }

    /**
     * 为下一步走准备
     */
    @Override
    protected final void prepareStep()
    {
    }

    /**
     * 引导完成后的操作
     */
    @Override
    public final void onStepEnd()
    {
        // The item is looked up first so that a null result can choose the destroy branch below.
        CityBuilding building = GameActivity.instance.getGameState().getCityLayer()
                                                                    .findItemAt(0, 0);

        // Same test as CityTipGuide with the branches swapped. A full queue or no building at (0,
        // 0) ends the overlay; otherwise the next guide is shown with true.
        if (BuildQueueManager.getInstance()
                             .isFull() || building == null)
        {
            GuideOverlay.getInstance()
                        .destroy();
        }
        else
        {
            GuideOverlay.getInstance()
                        .show(GuideManager.getInstance()
                                          .createStep(21), true);
        }
    }

}
