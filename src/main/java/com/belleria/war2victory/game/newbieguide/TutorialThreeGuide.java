/*
 * Third tutorial guide: one step with no text, reporting progress (1, 3). Its check shows the
 * guide from createStep(1). Skipping finishes it, clears GuideStepBuilding.skipIntro and shows
 * createStep(22). Unlike the first two tutorial guides, it leaves blocking unchanged.
 */
package com.belleria.war2victory.game.newbieguide;

import com.belleria.war2victory.StringIds;

/**
 * 教程引导三
 * 
 */
public final class TutorialThreeGuide extends GuideStep
{

    /**
     * 构造函数
     */
    public TutorialThreeGuide(int newStartTextId)
    {
        super(newStartTextId);

        this.maxStep = 1;
        this.startTextId = StringIds.TUTORIAL_THREE_START;

        sendGuideProgress((byte)1, (byte)3); // 发送当前引导阶段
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
            // Hands the overlay to the guide from createStep(1), the same one CityTipGuide chains
            // into, and returns 0.
            GuideOverlay.getInstance()
                        .show(GuideManager.getInstance()
                                          .createStep(1), false);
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
        
        // Cleared after finish() and before the guide for 22 is built.
        GuideStepBuilding.skipIntro = false;

        GuideOverlay.getInstance().show(GuideManager.getInstance().createStep(22), false);
    }
}
