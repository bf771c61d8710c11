/*
 * Provides a ViewGroup whose onLayout places no children, plus four LayoutParams presets for fill
 * and wrap in each direction. Each preset is one shared instance, so changing its width or height
 * changes it for every view that holds it.
 */
package com.belleria.framework.layout;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 布局
 * 
 */
public class SimpleLayout extends ViewGroup {

    /**
     * 填充屏幕
     */
    public static final LayoutParams FILL_BOTH = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

    /**
     * 填充宽度
     */
    public static final LayoutParams FILL_WIDTH = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

    /**
     * 填充高度
     */
    public static final LayoutParams FILL_HEIGHT = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);

    /**
     * 自适应大小
     */
    public static final LayoutParams WRAP_BOTH = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public SimpleLayout(final Context context) {
        super(context);
    }

    /**
     * Children are never given bounds by this layout.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // 什么都不做
    }
}
