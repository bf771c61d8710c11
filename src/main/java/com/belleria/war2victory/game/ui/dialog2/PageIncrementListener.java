/*
 * Click handler for the pager's next button: it asks the callback for the page one above the
 * current page.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.view.View;

final class PageIncrementListener implements View.OnClickListener {

    final InputPager dialog;
    final PageCallback callback;

    PageIncrementListener(final InputPager dialog, final PageCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        final int targetPage = this.callback.getCurrentPage() + 1;
        // Example: on the last page of 5 the target is 6, so nothing happens; on page 2 the target
        // is 3.
        if ( targetPage <= 0 || targetPage > this.callback.getPageCount() ) {
            return;
        }
        // The button stays disabled until refresh runs again.
        this.dialog.incrementButton.setEnabled(false);
        this.callback.setPage(targetPage);
    }

}
