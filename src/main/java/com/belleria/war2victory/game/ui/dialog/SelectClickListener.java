/*
 * Selects a row in InputDialog's list. It copies the entry's name into the input field, stores its
 * id as selectedId and redraws the list.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.TaskSelection;

final class SelectClickListener implements View.OnClickListener {
    final TaskSelection item;
    final SelectableAdapter owner;

    SelectClickListener(SelectableAdapter selectableAdapter, TaskSelection taskSelection) {
        this.owner = selectableAdapter;
        this.item = taskSelection;
    }

    @Override
    public final void onClick(View v) {
        this.owner.owner.inputText.setText(this.item.name);
        this.owner.selectedId = this.item.id;
        // Rebinding checks only the checkbox whose entry id equals selectedId, so the previous
        // selection is unchecked.
        this.owner.notifyDataSetChanged();
    }
}
