package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;

final class DismissClickListener implements View.OnClickListener {

    final OfficerDetailView owner;

    DismissClickListener(final OfficerDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        // Passes the entry id to stateManager.switchCity. The detail view is not closed here.
        GameActivity.instance.stateManager.switchCity(this.owner.info.id);
    }

}
