/*
 * Runnable that invalidates its AnimatedListView; AnimatedListView posts it to the main thread on
 * each pass.
 */
package com.belleria.framework.view;

final class InvalidateTask implements Runnable {
    final AnimatedListView owner;

    InvalidateTask(final AnimatedListView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.invalidate();
    }
}
