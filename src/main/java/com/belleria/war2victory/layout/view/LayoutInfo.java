package com.belleria.war2victory.layout.view;

import android.view.ViewGroup;

/**
 * Where a menu item was placed: the menu view holding it and its index there.
 */
public final class LayoutInfo {
    public final ViewGroup parent;
    public final int index;

    public LayoutInfo(ViewGroup parent, int index) {
        this.parent = parent;
        this.index = index;
    }
}
