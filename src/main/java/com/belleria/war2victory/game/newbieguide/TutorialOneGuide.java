/*
 * A one-step, non-blocking tutorial guide whose step has no text (-1). Its check shows the guide
 * from createStep(41) at once. Skipping instead finishes it, clears GuideStepBuilding.skipIntro
 * and shows the guide from createStep(22).
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;

/**
 * 教程引导一
 * 
 */
public final class TutorialOneGuide extends GuideStep
{

    /**
     * 构造函数
     */
    public TutorialOneGuide(int newStartTextId)
    {
        super(newStartTextId);

        this.maxStep = 1;
        this.startTextId = StringIds.TUTORIAL_ONE_START;
        // Cleared here and in TutorialTwoGuide, but not in TutorialThreeGuide.
        this.blocking = false;

        sendGuideProgress((byte)1, (byte)1); // 发送当前引导阶段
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
            // The next guide is shown from inside the check, which still returns 0.
            GuideOverlay.getInstance()
                        .show(GuideManager.getInstance()
                                          .createStep(41), false);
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

    /**
     * 跳过该步骤
     */
    @Override
    public final void skip()
    {
        finish();
        
        // skipIntro is cleared after finish() and before the guide for 22 is created.
        GuideStepBuilding.skipIntro = false;
        GuideOverlay.getInstance().show(GuideManager.getInstance().createStep(22), false);
    }

}
