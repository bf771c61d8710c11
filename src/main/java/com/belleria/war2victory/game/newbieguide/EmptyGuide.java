/*
 * A guide with no steps and no progress report. Ending it calls destroy() on the overlay, so no
 * further guide follows from here.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;

/**
 * 空引导，结束时关闭引导层
 * 
 */
public final class EmptyGuide extends GuideStep
{

    /**
     * 构造函数
     */
    public EmptyGuide(int newStartTextId)
    {
        super(newStartTextId);

        this.maxStep = 0;
        this.startTextId = StringIds.EMPTY_GUIDE_START;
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
        // No step exists, so nothing is anchored and 0 is returned.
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
        GuideOverlay.getInstance()
                    .destroy();
    }

}
