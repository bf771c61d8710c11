package com.belleria.war2victory.game.ui.summary;

/**
 * One stat row as StatAdapter binds it: drawable and string ids, and the two figures.
 */
final class StatRow {
    final StatAdapter adapter;
    int icon;
    int label;
    long value;
    int unit;
    long total;

    StatRow(final StatAdapter adapter) {
        this.adapter = adapter;
    }
}
