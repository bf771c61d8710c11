package com.belleria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its items, for use inside a scrolling parent. With showAll
 * off it measures like a plain ListView.
 */
public class NoScrollListView extends ListView {

    private boolean showAll = true;

    public NoScrollListView(final Context context) {
        super(context);
    }

    public NoScrollListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShowAll(final boolean showAll) {
        this.showAll = showAll;
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (!showAll) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
