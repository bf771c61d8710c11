package com.belleria.war2victory.layout.view;

import android.widget.ImageButton;

/**
 * The main UI's left side button.
 */
public final class SideButton {
    public final ImageButton button;

    public SideButton(ImageButton button) {
        this.button = button;
    }
}
