package com.belleria.war2victory.layout.view;

import android.view.View;
import android.widget.ImageButton;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.troop.TaskEventHandler;
import com.belleria.war2victory.net.NetworkManager;

/**
 * The main UI's left side button. It opens the task window: the loading overlay goes up, and the
 * task chain (22001, TaskEventHandler) hides it at either end.
 */
public final class SideButton implements View.OnClickListener {
    public final ImageButton button;

    public SideButton(ImageButton button) {
        this.button = button;
        button.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        NetworkManager.getInstance().sendByIdsFlagged(false, new TaskEventHandler(), new int[] { 22001 });
    }
}
