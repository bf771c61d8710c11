/*
 * On click it writes the captured record and type 95 into the shared IntelItemBinder.message,
 * leaving popup and code as the previous writer set them. It then clears the top popup and runs a
 * new ReturnToCityAction with that message.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.task.action.ReturnToCityAction;
import com.belleria.war2victory.game.ui.popup.PopupView;

/** Row click listener that sends a type-95 request for the record's army. */
final class IntelTargetListener implements View.OnClickListener {
    final AlertRecord info;

    IntelTargetListener(AlertRecord info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        IntelItemBinder.message.alert = info;
        IntelItemBinder.message.type = 95;
        PopupView.clearTop();
        new ReturnToCityAction(IntelItemBinder.message).onFailure();
    }
}
