/*
 * Refreshes a RankDialog's paged view; RankDialog posts it to a Handler in onResume so it runs
 * after that call returns.
 */
package com.belleria.war2victory.game.ui.ads;

final class PostDrawRunnable implements Runnable {
    final RankDialog dialog;

    PostDrawRunnable(RankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.pagedView.refresh();
    }
}
