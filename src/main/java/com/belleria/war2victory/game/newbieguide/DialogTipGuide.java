/*
 * A guide without steps that reports progress once on construction. When it ends, it hands the
 * overlay to the guide built by createStep(19).
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;

/**
 * 无步骤引导，结束时显示下一个引导
 * 
 */
public final class DialogTipGuide extends GuideStep
{

    /**
     * 构造函数
     */
    protected DialogTipGuide(int newStartTextId)
    {
        super(newStartTextId);

        this.maxStep = 0;
        this.startTextId = StringIds.DIALOG_TIP_START;

        sendGuideProgress((byte)18, (byte)1); // 发送当前引导阶段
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
        // The next guide is shown with false as the second argument, as in CityTipGuide, while
        // HomeRewardGuide passes true.
        GuideOverlay.getInstance()
                    .show(GuideManager.getInstance()
                                      .createStep(19), false);
    }

}
