package com.belleria.war2victory.game.event;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.state.Slot;
import com.belleria.war2victory.util.UiUtils;

final class GotoClickListener implements View.OnClickListener {
    final OfficerDialog panel;

    GotoClickListener(OfficerDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        int targetIndex = UiUtils.parseIntSafe(panel.inputField.getText().toString());
        // A request is sent only for a page other than the current one that lies within
        // 1..pageCount. The input is cleared in every case.
        if (targetIndex != panel.officerData.page) {
            if (targetIndex > 0 && targetIndex <= panel.officerData.totalPages) {
                // Fills the panel's shared request with action 115, a slot for the target page of
                // this panel's kind and code 2. It then hands the matching handler to the panel.
                this.panel.request.type = 115;
                Slot postMessage2 = new Slot(targetIndex);
                panel.request.slot = postMessage2;
                panel.request.slot.type = panel.kind;
                panel.request.popup = panel.getParentPopup();
                panel.request.code = 2;
                panel.accept(MessageFactory.getInstance().getHandler(115));
            }
        }
        panel.inputField.setText("");
    }
}
