package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belleria.framework.layout.SimpleLayout;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;

/**
 * Popup built from a body (createBody, shown in the inner frame) and a footer (createFooter, shown
 * in the bottom bar), both built by onCreateContentView.
 */
public abstract class ContentPopup extends PopupView {
    private final FrameLayout innerFrame;
    protected View contentView;

    public ContentPopup(final Context context, final PopupView popupView) {
        this(context, popupView, true);
    }

    public ContentPopup(final Context context, final PopupView popupView, final boolean useDefaultLayout) {
        super(context, popupView);
        // false selects the compact layout.
        int layoutResId = useDefaultLayout ? LayoutIds.contentPanel : LayoutIds.contentPanelCompact;
        View root = LayoutInflater.from(this.getContext()).inflate(layoutResId, (ViewGroup) null);
        this.innerFrame = (FrameLayout) root.findViewById(ViewIds.contentFrame);
        this.contentRoot = root;
    }

    public final void setInnerContent(final View view) {
        contentView = view;
        if (contentView != null) {
            // Null makes the frame GONE (8) without removing its old children.
            innerFrame.removeAllViews();
            innerFrame.addView(contentView, SimpleLayout.FILL_BOTH);
            innerFrame.setVisibility(0);
            innerFrame.bringToFront();
        } else {
            innerFrame.setVisibility(8);
        }
    }

    @Override
    public void onCreateContentView() {
        // The body goes into the inner frame first, then the footer into the bottom bar, then
        // contentRoot goes into the outer content frame.
        this.setInnerContent(this.createBody());
        this.setBottomView(this.createFooter());
        this.setContentView(contentRoot);
    }

    public abstract View createBody();

    public abstract View createFooter();
}
