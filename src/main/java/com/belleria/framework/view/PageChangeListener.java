/*
 * Keeps the page indicator in step with the pager: each selected page is passed to the owner's
 * indicator, so its dots or page text follow swipes, while scroll offsets and state changes are
 * ignored.
 */
package com.belleria.framework.view;

import android.support.v4.view.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final PullPagedView owner;

    public PageChangeListener(PullPagedView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position)
    {
        owner.indicator.setCurrent(position);
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels)
    {
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

}
