/*
 * Copies the text fixed at construction to the clipboard, then shows a short toast in the dialog's
 * context to confirm it.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.view.View;
import android.widget.Toast;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.UiUtils;

final class CopyClickListener implements View.OnClickListener {

    final InputDialog dialog;
    
    final String text;

    CopyClickListener(InputDialog dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        UiUtils.copyToClipboard(text);
        Toast.makeText(dialog.context, StringIds.oy, Toast.LENGTH_SHORT).show();
    }

}
