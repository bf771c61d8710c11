/*
 * Handles a tap on a city row's action button. It formats string StringIds.cs with the entry's
 * title and shows a ConfirmDialog through PopupManager; the dialog keeps this listener so it can
 * reach the same entry and adapter when confirmed.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.protocol.city.TroopMoveEntry;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class CityDetailClickListener implements View.OnClickListener {

    final CityListAdapter owner;
    final TroopMoveEntry info;

    CityDetailClickListener(final CityListAdapter owner, final TroopMoveEntry info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // The context comes from the adapter's owning panel.
        final String message = String.format(this.owner.owner.context.getString(StringIds.cs), this.info.title);
        final Context context = this.owner.owner.context;
        final ConfirmDialog dialog = new ConfirmDialog(this, this.owner.owner.context, message);
        PopupManager.show(dialog);
    }

}
