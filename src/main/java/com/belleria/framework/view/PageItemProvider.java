package com.belleria.framework.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item total and, by index, the view for each item of the paged grid.
 */
public interface PageItemProvider
{
    public View getItemView(int i, View view, ViewGroup parent);
    
    public int getCount();
}
