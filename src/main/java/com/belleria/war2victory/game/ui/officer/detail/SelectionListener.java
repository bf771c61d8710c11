/*
 * Keeps the candidate list single-choice. Checking a row's radio button clears every stored state,
 * stores this row's, records the item id as the adapter's selection and redraws the list.
 * Unchecking is ignored, since checking another row already clears the old one.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.widget.CompoundButton;

import java.util.Iterator;

final class SelectionListener implements CompoundButton.OnCheckedChangeListener {
    SelectionListener(CandidateAdapter adapter, int position, CandidateViewHolder viewHolder,
            CandidateItem candidateItem) {
        parent = adapter;
        this.position = position;
        holder = viewHolder;
        item = candidateItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The loop body is empty; the update clause sets each key to false.
            for (Iterator keyIterator = parent.checkedStates.keySet().iterator(); keyIterator.hasNext(); parent.checkedStates
                    .put((String) keyIterator.next(), false)) {
            }
            parent.checkedStates.put(String.valueOf(position),
                    Boolean.valueOf(holder.checkBox.isChecked()));
            parent.selectedId = item.id;
            parent.notifyDataSetChanged();
        }
    }

    final CandidateAdapter parent;
    final int position;
    final CandidateViewHolder holder;
    final CandidateItem item;
}
