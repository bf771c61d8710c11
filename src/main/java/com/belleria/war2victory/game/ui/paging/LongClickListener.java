/*
 * Long-click handler for DetailDialog's WebView. It returns false, so the press is left unconsumed
 * and the view's own long-click handling proceeds.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {

    final DetailDialog dialog;

    LongClickListener(final DetailDialog component) {
        dialog = component;
    }

    @Override
    public final boolean onLongClick(final View v) {
        return false;
    }
}
