/*
 * Base for click handlers: bindView attaches a forwarder to a view, and each click runs
 * onBeforeClick, then the subclass's performAction.
 */
package com.belleria.framework.layout.action;

import android.content.Context;
import android.view.View;

public abstract class ClickAction {

    /* 当前上下文 */
    private final Context context;
    /* 要按下的按钮 */
    private View view;

    public ClickAction(final Context context) {
        this.context = context;
    }

    public abstract void performAction();

    /**
     * Binding null only clears the field; a view bound earlier keeps its forwarder.
     */
    public final void bindView(final View view) {
        this.view = view;
        if (this.view != null) {
            this.view.setOnClickListener(new ClickForwarder(this));
        }
    }

    public final Context getContext() {
        return context;
    }

    public void onBeforeClick() {
    }
}
