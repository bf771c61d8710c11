/*
 * View holder for a PageAdapter row: a title and two detail text views, cached in the row's tag.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.widget.TextView;

public final class ItemHolder {
    final PageAdapter adapter;
    public TextView[] details;
    public TextView title;

    public ItemHolder(PageAdapter pageAdapter) {
        this.adapter = pageAdapter;
    }
}
