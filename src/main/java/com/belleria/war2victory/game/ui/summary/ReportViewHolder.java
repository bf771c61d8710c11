package com.belleria.war2victory.game.ui.summary;

import android.widget.TextView;

/**
 * Row views of a ReportAdapter row, kept in the row tag.
 */
final class ReportViewHolder {
    final ReportAdapter adapter;
    TextView title;
    TextView value;

    ReportViewHolder(final ReportAdapter adapter) {
        this.adapter = adapter;
    }
}
