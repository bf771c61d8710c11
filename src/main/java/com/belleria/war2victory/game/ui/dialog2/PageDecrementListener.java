/*
 * Click handler for the pager's previous button: it asks the callback for the page one below the
 * current page.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.view.View;

final class PageDecrementListener implements View.OnClickListener {

    final InputPager dialog;
    final PageCallback callback;

    PageDecrementListener(final InputPager dialog, final PageCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        final int targetPage = this.callback.getCurrentPage() - 1;
        // Example: on page 1 the target is 0, so nothing happens; on page 4 the target is 3.
        if ( targetPage <= 0 || targetPage > this.callback.getPageCount() ) {
            return;
        }
        // The button stays disabled until refresh runs again.
        this.dialog.decrementButton.setEnabled(false);
        this.callback.setPage(targetPage);
    }

}
