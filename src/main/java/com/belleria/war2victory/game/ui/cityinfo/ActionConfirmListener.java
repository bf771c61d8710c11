/*
 * Handles a click on the detail panel's initiate button by formatting the confirm text with the
 * city name and showing an ActionConfirmDialog, which sends its request only when the first action
 * is chosen.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 确认行动监听器（发起按钮）
 */
final class ActionConfirmListener implements View.OnClickListener {
    
    final CityDetailPanel panel;
    
    @Override
    public void onClick(View v) {
        final String confirmTemplate = panel.getContext().getString(StringIds.initiateConfirmFormat);
        final String confirmMsg = String.format(confirmTemplate, panel.cityData.avatarUrl);
        PopupManager.show(new ActionConfirmDialog(this, panel.getContext(), confirmMsg));
    }

    ActionConfirmListener(CityDetailPanel panel) {
        this.panel = panel;
    }
}
