/*
 * Groups the label, icon and slider-host views of a resource trade dialog so its listeners can
 * reach them. ResourceTradeDialog fills every field while it builds its left and right panels.
 */
package com.belleria.war2victory.game.ui.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder for all view references in the resource trade dialog.
 */
final class DialogViews {
    
    final ResourceTradeDialog dialog;
    
    TextView stockView;
    ImageView iconView;
    LinearLayout[] barHosts;
    TextView nameView;
    TextView costView;
    TextView amountView;
    TextView ratioView;
    TextView totalView;
    TextView countView;
    
    DialogViews(ResourceTradeDialog dialog) {
        this.dialog = dialog;
        barHosts = new LinearLayout[3];
    }
}
