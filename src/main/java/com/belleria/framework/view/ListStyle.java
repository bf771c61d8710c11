package com.belleria.framework.view;

/**
 * 列表样式
 * 
 */
public enum ListStyle {
    /* 单一颜色 */
    single_color,

    /* 深浅交错，深色浅色交替 */
    dark_light;
}
