/*
 * Click handler for one alert entry that prepares a troop action aimed at that entry and runs it.
 * It writes into the adapter's shared troopAction, so each click overwrites the alert and the type
 * an earlier click left there.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertEntryRecord;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.task.action.ReturnToCityAction;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class AttackClickListener implements android.view.View.OnClickListener {
    final CapAlertListAdapter adapter;
    final AlertEntryRecord entry;

    AttackClickListener(CapAlertListAdapter adapter, AlertEntryRecord entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        // A new AlertRecord carries only the entry id; type 95 is set next, and the top popup is
        // closed before the action runs.
        adapter.troopAction.alert = new AlertRecord();
        adapter.troopAction.alert.id = entry.id;
        adapter.troopAction.type = 95;
        PopupView.closeTop();
        (new ReturnToCityAction(adapter.troopAction)).onFailure();
    }
}
