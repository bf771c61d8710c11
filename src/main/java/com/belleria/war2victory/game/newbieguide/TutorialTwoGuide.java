/*
 * Second tutorial guide: one non-blocking step with no text, reporting progress (1, 2). Its check
 * shows the guide from createStep(42) and returns 0. Unlike the first and third tutorial guides,
 * it does not override skip.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;

/**
 * 教程引导二
 * 
 */
public final class TutorialTwoGuide extends GuideStep
{

    /**
     * 构造函数
     */
    public TutorialTwoGuide(int newStartTextId)
    {
        super(newStartTextId);

        this.maxStep = 1;
        this.startTextId = StringIds.TUTORIAL_TWO_START;
        this.blocking = false;

        // Second byte 2 sits between TutorialOneGuide's 1 and TutorialThreeGuide's 3 under the
        // same first byte.
        sendGuideProgress((byte)1, (byte)2); // 发送当前引导阶段
    }

    @Override
    protected final void runStep()
    {
        if (this.stepIndex == 1)
        {
            this.currentTextId = -1;
        }
    }

    /**
     * 检查当前步骤状态
     */
    @Override
    public final int checkStepState()
    {
        if (this.stepIndex == 1)
        {
            GuideOverlay.getInstance()
                        .show(GuideManager.getInstance()
                                          .createStep(42), false);
        }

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
    }

}
