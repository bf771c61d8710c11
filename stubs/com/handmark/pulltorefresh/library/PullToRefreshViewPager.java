// Replacement of the Android-PullToRefresh library: pull-to-refresh around a ViewPager.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {
    public PullToRefreshViewPager(Context context) {
        super(context);
    }

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs argument is ignored here, unlike the library, which passes it to the
        // ViewPager.
        return new ViewPager(context);
    }
}
