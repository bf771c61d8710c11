/*
 * Shows stacked popups one at a time in a single shared container, with a mask behind them.
 * install must run before any popup is built. Each popup keeps its parent: showNow attaches a
 * popup's root view through onStop, goBack and backTo hide children and reattach an ancestor, and
 * onClose detaches the container through hideWith. The static top, shown and popupAnimDone fields
 * track the front popup, whether the container is up, and whether the main UI was hidden and must
 * come back on close.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.framework.layout.SimpleLayout;
import com.belleria.war2victory.AnimIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.tabs.TabConfig;
import com.belleria.war2victory.game.ui.ClockTextView;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;

import java.util.ArrayList;

public abstract class PopupView extends SimpleLayout {
    protected View contentRoot;
    protected RelativeLayout titleBar;
    protected FrameLayout contentFrame;
    protected ImageView backButton;
    private final LinearLayout buttonBar;
    public ViewGroup rootView;
    public ImageView closeButton;
    /**
     * Set when a popup hides the main UI; onClose clears it and shows the main UI again.
     */
    static boolean popupAnimDone;
    /**
     * Front popup or null; set by showWith, ShowAnimListener, goBack and backTo, and cleared by
     * onStart, onStop, closeTop and clearTop.
     */
    static PopupView top;
    public static FrameLayout container;
    /**
     * True while the container holds a popup; onStop sets it and onStart clears it.
     */
    private static boolean shown;
    private static View maskView;
    private static Animation showAnim;
    private static Animation hideAnim;
    /**
     * While true, showWith does nothing, so showNow and hideNow have no effect.
     */
    private static boolean animationLocked;
    private final ShowAnimListener showListener;
    private final HideAnimListener hideListener;
    private final TextView titleText;
    private final PopupView parent;
    private Animation showAnimCurrent;
    private Animation hideAnimCurrent;
    int tabIndex;
    private int mode;
    private boolean inputLocked;
    boolean closeDisabled;
    boolean backDisabled;

    static {
        PopupView.popupAnimDone = false;
    }

    public PopupView(Context context, PopupView parent) {
        this(context, LayoutIds.popupFrame, parent);
    }

    public PopupView(Context context, int layoutId, PopupView parent) {
        super(context);
        this.tabIndex = -1;
        this.mode = -1;
        this.rootView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, (ViewGroup) null);
        this.titleBar = (RelativeLayout) this.rootView.findViewById(ViewIds.titleBar);
        this.closeButton = (ImageView) this.titleBar.findViewById(ViewIds.closeButton);
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new CloseClickListener(this));
            this.closeButton.setVisibility(0);
        }
        // The back button is hidden on root popups and is shown with a handler only when there is
        // a parent.
        if ((this.backButton = (ImageView) this.titleBar.findViewById(ViewIds.backButton)) != null) {
            this.backButton.setVisibility(8);
            if (parent != null) {
                this.backButton.setOnClickListener(new BackClickListener(this));
                this.backButton.setVisibility(0);
            }
        }
        this.titleText = (TextView) this.titleBar.findViewById(ViewIds.titleText);
        this.contentFrame = (FrameLayout) this.rootView.findViewById(ViewIds.contentFrame);
        this.buttonBar = (LinearLayout) this.rootView.findViewById(ViewIds.buttonBar);
        this.parent = parent;
        // install must have run first, or these shared animations are null and the lines below
        // throw. The listeners go onto the shared animation objects, so the most recently built
        // popup's listeners stay there until showWith or hideWith set them again.
        this.showAnimCurrent = PopupView.showAnim;
        this.hideAnimCurrent = PopupView.hideAnim;
        this.hideListener = new HideAnimListener(this);
        this.showListener = new ShowAnimListener(this);
        this.showAnimCurrent.setAnimationListener((Animation.AnimationListener) this.showListener);
        this.hideAnimCurrent.setAnimationListener((Animation.AnimationListener) this.hideListener);
    }

    public void onCreateContentView() {
    }

    public abstract void onResume();

    public final void popAll() {
        if (!inputLocked) {
            backTo(-1);
        }
    }

    private void onStart() {
        // Hides the container and mask and clears top and shown. It walks the parent chain first
        // while shown is still true, so each level repeats the same reset.
        if (shown) {
            if (parent != null) {
                parent.onStart();
            }
            PopupView.container.setVisibility(8);
            PopupView.maskView.setVisibility(8);
            PopupView.top = null;
            PopupView.shown = false;
        }
    }

    /**
     * Must run before any popup is constructed; the mask gets a do-nothing listener so it takes
     * taps itself.
     */
    public static final void install(Context context, FrameLayout container, View maskView) {
        PopupView.container = container;
        PopupView.maskView = maskView;
        maskView.setOnClickListener(new NoOpClickListener());
        PopupView.showAnim = AnimationUtils.loadAnimation(context, AnimIds.popupShow);
        PopupView.hideAnim = AnimationUtils.loadAnimation(context, AnimIds.popupHide);
    }

    public void onEnter() {
    }

    public final void setTitle(String title) {
        titleText.setText((CharSequence) title);
    }

    public final void setBottomView(View view) {
        if (buttonBar.getChildCount() > 0) {
            buttonBar.removeAllViews();
        }
        // A null view only clears the bar; the bar is made visible either way.
        if (view != null) {
            buttonBar.addView(view, SimpleLayout.FILL_WIDTH);
        }
        buttonBar.setVisibility(0);
        buttonBar.bringToFront();
    }

    public final void setContentView(View view) {
        // A null view hides the frame (4 is View.INVISIBLE) but leaves its old children in place.
        if (view == null) {
            contentFrame.setVisibility(4);
        } else {
            if (contentFrame.getChildCount() > 0) {
                contentFrame.removeAllViews();
            }
            contentFrame.addView(view, SimpleLayout.FILL_BOTH);
            contentFrame.setVisibility(0);
            contentFrame.bringToFront();
        }
    }

    public void onBack() {
        goBack();
    }

    public abstract void onHide();

    // Goes back up to the given number of levels; -1 unwinds to the root popup.
    public final void backTo(int level) {
        // A root popup has no parent, so backTo does nothing there.
        if (!inputLocked && parent != null) {
            PopupView popup = parent;
            int index;
            // -1 becomes a bound of 100000 so the loop stops only at the root; other negative
            // levels return at once.
            if (level == -1) {
                index = 100000;
            } else if (level < 0) {
                return;
            } else {
                index = level;
            }
            onHide();
            // With chain R, A, B, B.backTo(0) hides B and shows A; backTo(1) also hides A and
            // shows R.
            for (int i = 0; i < index && popup.parent != null; ++i) {
                popup.onHide();
                popup = popup.parent;
            }
            popup.onResume();
            popup.onStop();
            PopupView.top = popup;
        }
    }

    /**
     * Runs showWith with no animation, so unless animations are locked this popup is attached and
     * made top at once.
     */
    public final void hideNow() {
        showWith(null);
    }

    private void hideWith(final Animation anim) {
        if (PopupView.shown) {
            // onStart hides the container first; with an animation, onHide waits for
            // HideAnimListener, and without one it runs at once.
            onStart();
            if (anim != null) {
                hideAnimCurrent = anim;
                hideAnimCurrent.setAnimationListener((Animation.AnimationListener) hideListener);
                PopupView.container.startAnimation(hideAnimCurrent);
            } else {
                onHide();
            }
        }
    }

    public final TextView getTitleView() {
        return titleText;
    }

    public final PopupView getParentPopup() {
        return parent;
    }

    private final void onStop() {
        if (PopupView.top != null) {
            // A different front popup is hidden and cleared; if the front popup is this popup's
            // parent, onStart resets the shared container state without calling the parent's
            // onHide.
            if (PopupView.top != parent) {
                PopupView.top.hideWith(null);
                PopupView.top = null;
            } else {
                PopupView.top.onStart();
            }
        }
        if (PopupView.container.getChildCount() > 0) {
            PopupView.container.removeAllViews();
        }
        PopupView.container.addView(rootView, SimpleLayout.FILL_BOTH);
        // The mask is brought to front before the container so the container ends up above it.
        PopupView.maskView.setVisibility(0);
        PopupView.maskView.bringToFront();
        PopupView.container.setVisibility(0);
        PopupView.container.bringToFront();
        PopupView.container.setFocusable(true);
        PopupView.shown = true;
    }

    public void onClose() {
        // Restores the main UI only if a popup hid it.
        if (PopupView.popupAnimDone) {
            PopupView.popupAnimDone = false;
            MainUiManager.getInstance().showMainUi();
        }
        hideWith(hideAnimCurrent);
        onEnter();
    }

    public final void goBack() {
        if (!inputLocked) {
            if (parent != null) {
                // The parent is reattached and made top before it is resumed, the reverse of
                // backTo's order; a root popup closes instead.
                onHide();
                parent.onStop();
                PopupView.top = parent;
                parent.onResume();
            } else {
                onClose();
            }
        }
    }

    public final void setInputLocked(boolean locked) {
        inputLocked = locked;
    }

    public static void setAnimationLocked(boolean locked) {
        PopupView.animationLocked = locked;
    }

    private void showWith(final Animation anim) {
        if (!PopupView.animationLocked) {
            onStop();
            // Only a root popup given an animation animates, and ShowAnimListener sets top when it
            // ends. Otherwise top is set now, and a visible main UI (0 is View.VISIBLE) is hidden,
            // with popupAnimDone telling onClose to bring it back.
            if (parent == null && anim != null) {
                showAnimCurrent = anim;
                showAnimCurrent.setAnimationListener((Animation.AnimationListener) showListener);
                PopupView.container.startAnimation(showAnimCurrent);
                ClockTextView clock = MainUiManager.getInstance().infoPanel;
                if (clock != null && clock.isVisible()) {
                    clock.setVisible(false);
                }
            } else {
                PopupView.top = this;
                if (MainUiManager.getInstance().getMainUiVisibility() == 0) {
                    MainUiManager.getInstance().hideMainUi();
                    PopupView.popupAnimDone = true;
                }
            }
        }
    }

    public static PopupView getTopPopup() {
        return PopupView.top;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }

    public final void setTitleRes(int resId) {
        titleText.setText(resId);
    }

    public final void showNow() {
        // Animates only when no popup is up yet; with one already shown, the switch is immediate.
        if (PopupView.shown) {
            showWith(null);
        } else {
            showWith(showAnimCurrent);
        }
        GameActivity.instance.getGameState().markDirty();
    }

    public final void setCloseEnabled(boolean enabled) {
        if (closeButton != null) {
            // Passing true sets closeDisabled and disables the button so clicks are ignored, and
            // false enables it; nothing happens without a close button.
            closeDisabled = enabled;
            closeButton.setEnabled(!enabled);
        }
    }

    public final void setBackEnabled(boolean enabled) {
        if (backButton != null) {
            backDisabled = enabled;
            backButton.setEnabled(!enabled);
        }
    }

    public final void setTabIndex(int index) {
        tabIndex = index;
        final ImageView button = (ImageView) titleBar.findViewById(ViewIds.detailButton);
        if (button != null) {
            // The detail button stays hidden unless the index is among TabConfig's tab ids, and a
            // null list keeps it hidden.
            button.setVisibility(8);
            ArrayList<Integer> tabs = TabConfig.getTabIds();
            boolean found = false;
            if (tabs != null) {
                for (int tabId : tabs) {
                    if (tabId == tabIndex) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                button.setOnClickListener(new OpenMenuClickListener(this));
                button.setVisibility(0);
            }
        }
    }

    public static final void resumeTop() {
        if (PopupView.top != null) {
            PopupView.top.onResume();
        }
    }

    public static final boolean isPopupShown() {
        return PopupView.shown;
    }

    public static final void closeTop() {
        if (PopupView.top != null) {
            // top is cleared here as well, because onClose clears it only through hideWith while a
            // popup is shown.
            PopupView.top.onClose();
            PopupView.top = null;
        }
    }

    public static final void clearTop() {
        if (PopupView.top != null) {
            // Hides without animation and without restoring the main UI, unlike closeTop.
            PopupView.top.hideWith(null);
            PopupView.top = null;
        }
    }
}
