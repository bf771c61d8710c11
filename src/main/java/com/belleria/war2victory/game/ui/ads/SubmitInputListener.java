/*
 * Jumps to a typed page number by resubmitting the menu's current filter with that page.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

import com.belleria.war2victory.util.UiUtils;

final class SubmitInputListener implements View.OnClickListener {
    
    final ExchangeDialog dialog;
    
    SubmitInputListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        int inputPage = UiUtils.parseIntSafe(dialog.inputField.getText()
            .toString());
        // A page is requested only if it lies between 1 and capacity and differs from roomId: with
        // capacity 20 and roomId 3, entering 3 or 21 does nothing. The field is cleared either
        // way.
        if (inputPage != dialog.pageInfo.roomId && inputPage > 0 && inputPage <= dialog.pageInfo.capacity) {
            dialog.menu.submit(dialog.menu.selected, dialog.menu.flag,
                inputPage, dialog.menu.type, dialog.menu.text);
        }
        dialog.inputField.setText("");
    }
}
