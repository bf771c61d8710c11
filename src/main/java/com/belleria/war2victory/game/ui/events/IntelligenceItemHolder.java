/*
 * Caches the icon, title and value views of one inflated row so IntelligenceListAdapter can reuse
 * them without new lookups.
 */
package com.belleria.war2victory.game.ui.events;

import android.widget.ImageView;
import android.widget.TextView;

final class IntelligenceItemHolder
{

    IntelligenceItemHolder(final IntelligenceListAdapter i)
    {
        owner = i;
    }

    ImageView icon;
    final IntelligenceListAdapter owner;
    TextView title;
    TextView value;
}
