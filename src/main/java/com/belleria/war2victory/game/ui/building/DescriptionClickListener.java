/*
 * Shows the task's title and description in one message, separated by a blank line, when the row's
 * icon is tapped.
 */
package com.belleria.war2victory.game.ui.building;

import android.view.View;

import com.belleria.war2victory.core.net.building.BuildTask;
import com.belleria.war2victory.util.DialogHelper;

final class DescriptionClickListener implements View.OnClickListener {
    final BuildTaskAdapter adapter;
    final BuildTask item;

    DescriptionClickListener(BuildTaskAdapter buildTaskAdapter, BuildTask buildTask) {
        this.adapter = buildTaskAdapter;
        this.item = buildTask;
    }

    @Override
    public final void onClick(View view) {
        // If either field is null, string concatenation inserts the text "null".
        DialogHelper.showMessage(this.item.title + "\n\n" + this.item.description);
    }
}
