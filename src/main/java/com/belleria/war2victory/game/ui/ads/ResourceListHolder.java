/*
 * Caches the child views of one exchange listing row so ResourceListAdapter can rebind a recycled
 * row without repeated lookups. The adapter sets each field once, when the row is inflated.
 */
package com.belleria.war2victory.game.ui.ads;

import android.widget.ImageView;
import android.widget.TextView;

final class ResourceListHolder {
    
    final ResourceListAdapter owner;
    
    ImageView ownerIconView;
    TextView levelView;
    TextView nameView;
    TextView detailView;
    TextView stockView;
    TextView amountView;
    TextView priceView;
    TextView sourceView;
    ImageView iconView;
    
    ResourceListHolder(ResourceListAdapter owner) {
        this.owner = owner;
    }
}
