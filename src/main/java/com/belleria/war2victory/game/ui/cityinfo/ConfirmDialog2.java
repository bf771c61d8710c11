/*
 * Text popup whose confirming action passes item 2 to onItemSelected on the current GameHolder
 * screen. It keeps a reference to the ShowMessageClickListener passed to it.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;

import com.belleria.war2victory.game.common.GameHolder;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

final class ConfirmDialog2 extends TextPopup {
    final ShowMessageClickListener panel;

    ConfirmDialog2(final ShowMessageClickListener panel, final Context context,
            final String message) {
        super(context, message);
        this.panel = panel;
    }

    @Override
    public final void onAction() {
        GameHolder.getInstance().getScreen().onItemSelected(2);
    }
}
