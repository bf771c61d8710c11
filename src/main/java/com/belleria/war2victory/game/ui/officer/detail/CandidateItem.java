/*
 * Data for one candidate row; id -1 marks the default row, and other ids come from army entries.
 */
package com.belleria.war2victory.game.ui.officer.detail;

public final class CandidateItem {
    public CandidateItem(CandidateAdapter adapter) {
        super();
        parent = adapter;
    }

    public long id;
    public int iconId;
    public String subtitle;
    public String title;
    public int value;
    final CandidateAdapter parent;
}
