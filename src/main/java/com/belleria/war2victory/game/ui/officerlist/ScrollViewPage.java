/*
 * Tab page with no summary and a body made of one inflated ScrollView. It is marked highlighted at
 * construction, and refresh scrolls back to the top.
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * Tab item containing only a ScrollView (no summary).
 */
public final class ScrollViewPage extends TabItem {
    private ScrollView scrollView;

    public ScrollViewPage(Context context) {
        super(context);
        this.setTitleRes(StringIds.fq);
        this.markHighlighted();
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final View createBodyView() {
        this.scrollView = (ScrollView) View.inflate(this.context, LayoutIds2.fL, null);
        return this.scrollView;
    }

    @Override
    public final void refresh() {
        // Needs createBodyView to have run first; until then scrollView is null.
        this.scrollView.scrollTo(0, 0);
    }
}
