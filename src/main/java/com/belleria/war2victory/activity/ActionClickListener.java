package com.belleria.war2victory.activity;

import android.view.View;

import com.belleria.war2victory.net.protocol.battle.TitleMessage;

final class ActionClickListener implements View.OnClickListener {

    final ServerResponseHandler handler;

    final TitleMessage response;

    ActionClickListener(ServerResponseHandler handler, TitleMessage response) {
        this.handler = handler;
        this.response = response;
    }

    /**
     * Switches city with the stored response's timestamp6 as the client time. The clicked view is not used.
     */
    @Override
    public final void onClick(View view) {
        GameActivity.instance.stateManager.switchCity(response.timestamp6);
    }
}
