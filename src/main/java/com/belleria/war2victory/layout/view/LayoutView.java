package com.belleria.war2victory.layout.view;

import android.view.View;
import android.widget.ImageButton;

/**
 * The main UI's right side button. It doubles as the indicator of unread battle entries: the list
 * dialog shows it when new entries arrive and the clear and action handlers hide it again, unless
 * keepIndicator is set.
 */
public final class LayoutView {
    public static boolean indicatorVisible;
    public static boolean keepIndicator;
    public static View indicatorView;

    public final ImageButton button;

    public LayoutView(ImageButton button) {
        this.button = button;
        LayoutView.indicatorView = button;
    }

    /**
     * Hides the button, and with it the indicator.
     */
    public final void close() {
        LayoutView.indicatorVisible = false;
        button.setVisibility(View.INVISIBLE);
    }
}
