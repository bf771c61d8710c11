/*
 * Caches the icon, title and value views of one inflated row so ArmyListAdapter can reuse them
 * without new lookups.
 */
package com.belleria.war2victory.game.ui.events;

import android.widget.ImageView;
import android.widget.TextView;

final class ArmyItemHolder
{

    ArmyItemHolder(final ArmyListAdapter a)
    {
        owner = a;
    }

    ImageView icon;
    final ArmyListAdapter owner;
    TextView title;
    TextView value;
}
