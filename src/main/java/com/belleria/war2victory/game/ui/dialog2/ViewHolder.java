/*
 * Per-row cache for RadioOptionAdapter, kept in the row's tag. It holds the radio button and the
 * detail view currently shown in the row.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.view.View;
import android.widget.RadioButton;

final class ViewHolder {

    final RadioOptionAdapter owner;
    View detail;
    RadioButton radio;

    private ViewHolder(final RadioOptionAdapter adapter) {
        this.owner = adapter;
    }
	
    /**
     * Package-visible way to build a holder; the byte argument is passed to nothing and not
     * stored.
     */
    ViewHolder(final RadioOptionAdapter adapter, final byte b) {
        this(adapter);
    }
}
