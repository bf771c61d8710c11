/*
 * Opens a ResourceDialog for the clicked row's resource index, passing the rank dialog's type as
 * the mode and the rank dialog as parent.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

final class RankClickListener implements View.OnClickListener {
    final RankAdapter adapter;
    final int position;

    RankClickListener(RankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        new ResourceDialog(this.position, this.adapter.dialog.type, adapter.dialog.context, adapter.dialog).showNow();
    }
}
