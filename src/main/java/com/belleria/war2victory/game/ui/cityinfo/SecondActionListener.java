/*
 * Handles the recall button by formatting the recall confirm text with the city name and showing a
 * SecondActionDialog, whose first action sends the recall for the panel's current entry.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class SecondActionListener implements View.OnClickListener {
    
    final CityDetailPanel panel;
    
    @Override
    public void onClick(View v) {
        final String confirmTemplate = panel.getContext().getString(StringIds.recallConfirmFormat);
        final String recallMsg = String.format(confirmTemplate, panel.cityData.avatarUrl);
        PopupManager.show(new SecondActionDialog(this, panel.getContext(), recallMsg));
    }

    SecondActionListener(CityDetailPanel panel) {
        this.panel = panel;
    }
}
