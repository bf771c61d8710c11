/*
 * Shows one PopupContent at a time in a shared overlay and container, tracked by the static shown
 * flag. init builds the single instance once from those two views, and show and hide do nothing
 * before that. show refuses new content while one is shown. Otherwise it fills the title, body and
 * button bar, or the bare simple frame, sizes the box from ScreenConfig and calls onShow. hide
 * always calls the current content's onHide, but hides the views only when isCloseBlocked returns
 * false.
 */
package com.belleria.war2victory.game.ui.popup2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.util.ScreenConfig;

public final class PopupManager {

	public static PopupManager instance;
	/**
	 * Static, so isShown needs no instance.
	 */
	private static boolean shown = false;
	
	private final ViewGroup container;
	private final RelativeLayout contentBox;
	private FrameLayout simpleFrame;
	private final FrameLayout contentFrame;
	private final RelativeLayout buttonBar;
	private final TextView titleText;
	private PopupContent current;
	private final View overlay;

	public static void hide() {
		if (PopupManager.instance != null) {
			// onHide runs on every hide call, including calls that the content then blocks.
			final PopupContent content = PopupManager.instance.current;
			if (content != null) {
				content.onHide();
			}
			
			final PopupManager manager = PopupManager.instance;
			// current is not cleared here, so getCurrent still returns the last content after it
			// closes.
			if (shown && !manager.current.isCloseBlocked()) {
				shown = false;
				manager.buttonBar.setVisibility(View.GONE);
				manager.contentFrame.setVisibility(View.GONE);
				manager.container.setVisibility(View.GONE);
				manager.simpleFrame.setVisibility(View.GONE);
				manager.overlay.setVisibility(View.GONE);
			}
		}
	}

	public static void init(final View overlay, final ViewGroup container) {
        if (PopupManager.instance == null) {
            PopupManager.instance = new PopupManager(overlay, container);
        }
    }

	public static void show(final PopupContent content) {
		if (PopupManager.instance != null) {
			final PopupManager manager = PopupManager.instance;
			// A second show while a popup is up is dropped, not queued; callers must hide first.
			if (shown) return;
			if (content == null) return;

			manager.current = content;

			if (content.mainView != null) {
				manager.titleText.setText(content.title);
				
				manager.contentFrame.removeAllViews();
				manager.contentFrame.addView(content.mainView);
				
				manager.buttonBar.removeAllViews();
				if (content.buttonPanels != null) {
					final int count = content.buttonPanels.size();
					RelativeLayout.LayoutParams layoutParams;
					// One button spans the bar. Two sit left and right (rule 9 is
					// ALIGN_PARENT_LEFT, rule 11 is ALIGN_PARENT_RIGHT). Three sit left, centre
					// (rule 14 is CENTER_HORIZONTAL) and right, and any panels past the third are
					// ignored.
					if (count == 1) {
						layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						// buttonPanels is a raw list, so each entry must be a ButtonPanel for this
						// cast to succeed.
						final View buttonView = ((ButtonPanel) content.buttonPanels.get(0)).getView();
						manager.buttonBar.addView(buttonView, layoutParams);
					} else {
						if (count > 0) {
							layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							layoutParams.addRule(9);
							final View buttonView = ((ButtonPanel) content.buttonPanels.get(0)).getView();
							manager.buttonBar.addView(buttonView, layoutParams);
						}
						if (count >= 2) {
							layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							if (count > 2) {
								layoutParams.addRule(14);
							} else {
								layoutParams.addRule(11);
							}
							final View buttonView = ((ButtonPanel) content.buttonPanels.get(1)).getView();
							manager.buttonBar.addView(buttonView, layoutParams);
						}
						if (count >= 3) {
							layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							layoutParams.addRule(11);
							final View buttonView = ((ButtonPanel) content.buttonPanels.get(2)).getView();
							manager.buttonBar.addView(buttonView, layoutParams);
						}
					}
				}
				
				FrameLayout.LayoutParams frameLayoutParams;
				manager.overlay.setVisibility(View.VISIBLE);
				// The overlay is raised before the container, so the container ends up above it.
				manager.overlay.bringToFront();
				// Sizes are fractions of screenMax by screenMin, multiplied before dividing in
				// integer math. With 800 by 480, Smal is 400x240, Middle 533x320 and Large
				// 640x384. Gravity 17 is CENTER.
				if (content.size == PopupSize.Smal) {
					frameLayoutParams = new FrameLayout.LayoutParams(ScreenConfig.screenMax / 2, ScreenConfig.screenMin / 2);
					frameLayoutParams.gravity = 17;
					manager.contentBox.setLayoutParams(frameLayoutParams);
				} else if (content.size == PopupSize.Middle) {
					frameLayoutParams = new FrameLayout.LayoutParams(ScreenConfig.screenMax * 2 / 3, ScreenConfig.screenMin * 2 / 3);
					frameLayoutParams.gravity = 17;
					manager.contentBox.setLayoutParams(frameLayoutParams);
				} else if (content.size == PopupSize.Large) {
					frameLayoutParams = new FrameLayout.LayoutParams(ScreenConfig.screenMax * 4 / 5, ScreenConfig.screenMin * 4 / 5);
					frameLayoutParams.gravity = 17;
					manager.contentBox.setLayoutParams(frameLayoutParams);
				} else {
					// Any other size, including null, fills the parent, since -1 is MATCH_PARENT.
					frameLayoutParams = new FrameLayout.LayoutParams(-1, -1);
					frameLayoutParams.gravity = 17;
					manager.contentBox.setLayoutParams(frameLayoutParams);
				}

				manager.simpleFrame.setVisibility(View.GONE);
				manager.container.setVisibility(View.VISIBLE);
				manager.container.bringToFront();
				manager.contentBox.setVisibility(View.VISIBLE);
				manager.contentFrame.setVisibility(View.VISIBLE);
				manager.buttonBar.setVisibility(View.VISIBLE);
				manager.contentFrame.bringToFront();
				manager.buttonBar.bringToFront();

				// Set before onShow, so isShown is already true inside onShow.
				shown = true;
				content.onShow();
			} else {

				// hide leaves contentBox's visibility alone, so each path of show sets it
				// explicitly.
				manager.contentBox.setVisibility(View.GONE);
				manager.simpleFrame.removeAllViews();
				manager.simpleFrame.addView(content.simpleView);

				manager.overlay.setVisibility(View.VISIBLE);
				manager.overlay.bringToFront();
				manager.container.setVisibility(View.VISIBLE);
				manager.container.bringToFront();
				manager.simpleFrame.setVisibility(View.VISIBLE);
				manager.simpleFrame.bringToFront();

				shown = true;
				content.onShow();
			}
		}
	}

	public static boolean isShown() {
		return shown;
	}
	
	public static PopupContent getCurrent() {
		if (PopupManager.instance != null) {
			return PopupManager.instance.current;
		} else {
			return null;
		}
	}

	private PopupManager(final View overlay, final ViewGroup container) {
		this.overlay = overlay;
		this.container = container;
		// Taps on the overlay go to an OverlayClickListener bound to this manager.
		this.overlay.setOnClickListener(new OverlayClickListener(this));
		// All parts are looked up inside the container, so its layout must contain these ids.
		this.contentBox = (RelativeLayout) this.container.findViewById(ViewIds.le);
		this.simpleFrame = (FrameLayout) this.container.findViewById(ViewIds.hR);
		this.contentFrame = (FrameLayout) this.container.findViewById(ViewIds.sJ);
		this.buttonBar = (RelativeLayout) this.container.findViewById(ViewIds.ld);
		this.titleText = (TextView) this.container.findViewById(ViewIds.lf);
	}
}
