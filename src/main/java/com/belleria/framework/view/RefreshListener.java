package com.belleria.framework.view;

/**
 * Callback PullPagedView runs when the user pulls its pager to refresh.
 */
public interface RefreshListener
{
    public void onRefresh();
}
