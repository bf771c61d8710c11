/*
 * Runs a three-step guide from the event panel button to a TaskPage, then to the id field of an
 * IdInputDialog. Its last action focuses that field and opens the soft keyboard. No building is
 * involved; each step finds its target through MainUiManager or the popup on top of the stack.
 * runStep sets text and reports progress, checkStepState anchors and returns the step or 0, and
 * prepareStep performs the matching action.
 */
package com.belleria.war2victory.game.newbieguide;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog3.GuildListListener;
import com.belleria.war2victory.game.ui.dialog3.IdInputDialog;
import com.belleria.war2victory.game.ui.dialog3.TaskPage;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 输入框激活引导
 * 
 */
public final class InputFocusGuide extends GuideStep
{

    /**
     * 构造函数
     */
    public InputFocusGuide(int newStartTextId)
    {
        super(newStartTextId);

        // Set after super() returns; it bounds stepIndex to the three branches below.
        this.maxStep = 3;
        this.startTextId = StringIds.INPUT_FOCUS_START;

        sendGuideProgress((byte)15, (byte)1); // 发送当前引导阶段
    }

    @Override
    protected final void runStep()
    {
        if (this.stepIndex == 1)
        {
            this.currentTextId = StringIds.INPUT_FOCUS_STEP1;
        }
        else if (this.stepIndex == 2)
        {
            this.currentTextId = StringIds.INPUT_FOCUS_STEP2;
        }
        else if (this.stepIndex == 3)
        {
            this.currentTextId = StringIds.INPUT_FOCUS_STEP3;
        }

        // 发送当前引导阶段
        sendGuideProgress((byte)15, (byte)(this.stepIndex + 1));
    }

    /**
     * 检查当前步骤状态
     */
    @Override
    public final int checkStepState()
    {
        if (this.stepIndex == 1)
        {
            // Unlike the building guides, step 1 anchors conditionally and returns 0 if the button
            // cannot be anchored.
            if (anchorToView(MainUiManager.getInstance().eventPanel.getButton()))
            {
                placeArrow(0);

                return this.stepIndex;
            }
        }
        else if (this.stepIndex == 2)
        {
            PopupView topPopup = PopupView.getTopPopup();
            // The instanceof test turns any other popup into null, so the step falls through to 0.
            TaskPage taskPage = (topPopup instanceof TaskPage) ? (TaskPage)topPopup : null;

            // The view to anchor is the one returned by onStart() on the task page, called each
            // time this step is checked.
            if (taskPage != null && anchorToView(taskPage.onStart()))
            {
                placeArrow(2);

                return this.stepIndex;
            }
        }
        else if (stepIndex == 3)
        {
            PopupView top = PopupView.getTopPopup();

            if (top instanceof IdInputDialog)
            {
                IdInputDialog idInputDialog = (IdInputDialog)top;

                if (anchorToView(idInputDialog.getIdInput()))
                {
                    placeArrow(2);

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
            // Step 1's action is a reload on a new GuildListListener, not a click on the anchored
            // button.
            new GuildListListener().reload();
        }
        else if (this.stepIndex == 2)
        {
            TaskPage page = (TaskPage)PopupView.getTopPopup();
            page.onStop();
        }
        else if (this.stepIndex == 3)
        {
            PopupView top = PopupView.getTopPopup();

            if (top instanceof IdInputDialog)
            {
                IdInputDialog idInputDialog = (IdInputDialog)top;
                final EditText idEditText = idInputDialog.getIdInput();

                // Skips the focus work when the dialog has no input field to return.
                if (idEditText != null)
                {
                    // 让输入框获得焦点并弹出软键盘
                    idEditText.requestFocus();
                    // requestFocus comes first so that showSoftInput, with flags 0, opens the
                    // keyboard for this field.
                    InputMethodManager imm = (InputMethodManager)GameActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(idEditText, 0);

                    // performClick runs the field's click handling as if the player tapped it.
                    idEditText.performClick();
                }
            }
        }
    }

    /**
     * 引导完成后的操作
     */
    @Override
    public final void onStepEnd()
    {
    }

}
