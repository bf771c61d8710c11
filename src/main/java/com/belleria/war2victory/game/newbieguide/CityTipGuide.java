/*
 * Shows the city tip text as a guide with no steps. When it ends, it chains into the guide from
 * createStep(1) if the build queue has room and the city layer has an item at (0, 0). Otherwise it
 * tears down the overlay.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.building.BuildQueueManager;

/**
 * 内城提示引导，结束时视建造队列与建筑情况衔接下一引导
 * 
 */
public final class CityTipGuide extends GuideStep
{

    /**
     * 构造函数
     */
    public CityTipGuide(int newStartTextId)
    {
        super(newStartTextId);

        this.maxStep = 0;
        this.startTextId = StringIds.CITY_TIP_START;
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
        // With maxStep 0 there is nothing to anchor, so it returns 0.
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
        // Both conditions must hold: a full queue or a null item at (0, 0) leads to destroy()
        // instead.
        if (!BuildQueueManager.getInstance()
                              .isFull() && GameActivity.instance.getGameState().getCityLayer()
                                                                .findItemAt(0, 0) != null)
        {
            GuideOverlay.getInstance()
                        .show(GuideManager.getInstance()
                                          .createStep(1), false);
        }
        else
        {
            GuideOverlay.getInstance()
                        .destroy();
        }
    }

}
