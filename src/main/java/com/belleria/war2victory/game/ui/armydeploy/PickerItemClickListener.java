/*
 * Row click handler for the officer picker. It reports the row's officer to the adapter's
 * callback, then closes the popup on top.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class PickerItemClickListener implements View.OnClickListener {
    final PickerListAdapter adapter;
    final OfficerInfo item;

    PickerItemClickListener(PickerListAdapter adapter, OfficerInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // With no callback set, the click does nothing and the popup stays open.
        if (adapter.listener != null) {
            adapter.listener.onSelected(item);
            // The top popup is closed only after the callback has run.
            PopupView.getTopPopup().goBack();
        }
    }

}
