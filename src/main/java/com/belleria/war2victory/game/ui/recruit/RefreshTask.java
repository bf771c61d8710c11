/*
 * Redraws the recruit list by notifying the owning tab's adapter of changed data and invalidating
 * its list view.
 */
package com.belleria.war2victory.game.ui.recruit;

final class RefreshTask implements Runnable {

    final RecruitListDialog owner;

    RefreshTask(RecruitListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
        owner.listView.invalidate();
    }
}
