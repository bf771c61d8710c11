/*
 * Base tab that puts a spinning loading indicator over a content holder and runs a subclass's
 * onLoaded on refresh. createBodyView builds the spinner and the holder, and setContent adds the
 * real view. refresh, while loading is set and no indicator is up, shows the indicator, clears
 * loading and calls onLoaded. hideLoading removes the indicator and shows the summary view again,
 * and enableLoading arms the next refresh.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.belleria.framework.layout.SimpleLayout;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.ProtocolCallback;

public abstract class LoadingPanel extends TabItem implements ProtocolCallback {
    protected View content;
    protected View loadingView;
    protected Animation spinAnim;
    protected ViewGroup contentHolder;
    protected ImageView spinner;
    protected boolean loading;
    /**
     * True while the indicator is up; it stops refresh from starting a second load.
     */
    protected boolean shownLoading;

    public LoadingPanel(Context context, boolean flag) {
        super(context, flag);
        this.loading = true;
        this.shownLoading = false;
    }

    public LoadingPanel(Context context, final int titleResId) {
        super(context, titleResId);
        this.loading = true;
        this.shownLoading = false;
    }

    public LoadingPanel(Context context, final int layoutResId, final String title) {
        super(context, layoutResId, title, false);
        this.loading = true;
        this.shownLoading = false;
    }

    public final void setContent(final View view) {
        // Adding a view that already has a parent throws, so a view already set is skipped; a
        // different view is added next to any earlier one, not in its place.
        if (content != view) {
            contentHolder.addView(view, SimpleLayout.FILL_BOTH);
            content = view;
        }
    }

    public abstract void onLoaded();

    @Override
    public final View createBodyView() {
        View loadingLayout = View.inflate(context, LayoutIds.loadingPanel, (ViewGroup) null);
        loadingView = loadingLayout.findViewById(ViewIds.loadingView);
        spinner = (ImageView) loadingLayout.findViewById(ViewIds.loadingSpinner);
        // Full turn about the view's centre (type 1 is Animation.RELATIVE_TO_SELF with pivot 0.5),
        // taking 1.2 s per turn and repeating forever (-1) in restart mode (1).
        spinAnim = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        spinAnim.setDuration(1200L);
        spinAnim.setRepeatCount(-1);
        spinAnim.setRepeatMode(1);
        spinner.startAnimation(spinAnim);
        contentHolder = (ViewGroup) loadingLayout.findViewById(ViewIds.loadingContent);
        return loadingLayout;
    }

    @Override
    public void refresh() {
        if (loading && !shownLoading) {
            showLoading();
            loading = false;
            onLoaded();
        }
    }

    public final void enableLoading() {
        loading = true;
    }

    public final void showLoading() {
        shownLoading = true;
        spinner.startAnimation(spinAnim);
        if (summaryView != null) {
            summaryView.setVisibility(4);
        }
        loadingView.setVisibility(0);
    }

    public final void hideLoading() {
        shownLoading = false;
        spinner.clearAnimation();
        loadingView.setVisibility(8);
        if (summaryView != null) {
            summaryView.setVisibility(0);
        }
    }
}
