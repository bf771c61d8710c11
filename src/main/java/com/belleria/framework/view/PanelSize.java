/*
 * The three sizes ListPanel maps to its small, middle or large layout.
 */
package com.belleria.framework.view;

/**
 * 面板的尺寸
 * 
 */
public enum PanelSize {
    SMALL, MIDDLE, LARGE;
}
