/*
 * Collects the id of each checked row's CityRecord and submits them through
 * SelectionDialog.sendSelection.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;

import com.belleria.war2victory.e.a.battle.CityRecord;

import java.util.ArrayList;
import java.util.List;

final class SubmitSelectionClickListener implements View.OnClickListener {

    final SelectionDialog owner;

    SubmitSelectionClickListener(final SelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view0) {
        final List idList = new ArrayList(owner.checked.size());
        for (int index = 0; index < owner.checked.size(); ++index) {
            // keyAt gives the row positions stored in checked in ascending order; for example,
            // keys 0 and 2 submit the ids of records 0 and 2, each boxed as a Long.
            idList.add(Long.valueOf(((CityRecord) owner.data.records.get(owner.checked.keyAt(index))).id));
        }
        // An empty checked map submits an empty list.
        SelectionDialog.sendSelection(idList);
    }
}
