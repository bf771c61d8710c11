package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.task.action.ReturnToCityAction;
import com.belleria.war2victory.game.ui.popup.PopupView;

/** Row click listener that sends a type-95 request for the record's army using the page's request. */
final class IntelGridItemListener implements View.OnClickListener {
    final IntelGridAdapter adapter;
    final AlertRecord info;

    IntelGridItemListener(IntelGridAdapter adapter, AlertRecord info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // Reuses the page's single request, so each click overwrites its armyId and type.
        adapter.owner.request.alert = info;
        adapter.owner.request.type = 95;
        // The top popup is closed before the action runs.
        PopupView.closeTop();
        new ReturnToCityAction(adapter.owner.request).onFailure();
    }
}
