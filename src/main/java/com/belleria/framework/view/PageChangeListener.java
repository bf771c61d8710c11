package com.belleria.framework.view;

import android.support.v4.view.az;

public final class PageChangeListener implements az
{
    final PullPagedView owner;

    public PageChangeListener(PullPagedView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void a(int position)
    {
        // Position must be a valid indicator page, since dot mode looks up dots by this index.
        owner.indicator.setCurrent(position);
    }

    @Override
    public final void a(int i, float f)
    {
    }

    @Override
    public final void b(int state)
    {
    }

}
