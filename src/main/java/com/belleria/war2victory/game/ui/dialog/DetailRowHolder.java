/*
 * Caches the views of one battle-list row so that DetailAdapter can rebind a recycled row without
 * calling findViewById again.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class DetailRowHolder {
    ImageButton button;
    ImageView iconView;
    TextView[] labelViews;
    final DetailAdapter owner;
    View rowBackground;

    DetailRowHolder(DetailAdapter detailAdapter) {
        this.owner = detailAdapter;
    }
}
