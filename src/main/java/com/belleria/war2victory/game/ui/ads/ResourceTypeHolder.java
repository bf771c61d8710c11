package com.belleria.war2victory.game.ui.ads;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for the resource type item display in the trade page.
 */
final class ResourceTypeHolder {
    
    final ResourceTypeAdapter owner;
    /**
     * Views for one resource row, kept in its tag; the name color is set once at inflation.
     */
    TextView  nameView;
    TextView  valueView;
    ImageView iconView;
    
    ResourceTypeHolder(ResourceTypeAdapter owner) {
        this.owner = owner;
    }
}
