/*
 * Submits InputDialog's text together with its targetId through a CheckTask, started through
 * onFailure.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.belleria.war2victory.game.network.task.CheckTask;

final class SubmitClickListener implements View.OnClickListener {
    final InputDialog dialog;

    SubmitClickListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public final void onClick(View v) {
        String text = this.dialog.inputText.getText().toString();
        // TextUtils.isEmpty skips null or zero-length text only, so text made only of spaces is
        // still submitted.
        if (!TextUtils.isEmpty(text)) {
            new CheckTask(text, this.dialog.targetId).onFailure();
        }
    }
}
