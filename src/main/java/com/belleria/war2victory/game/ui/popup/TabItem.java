/*
 * Base for one tab: a header view with background, title and optional icon, inflated at
 * construction, plus a page view that getView builds lazily from the subclass's createBodyView and
 * createSummaryView. The page layout depends on expanded, and a highlighted tab gets a highlight
 * colour on its page background. setSelectedStyle and setEnabledStyle switch the header's
 * background drawable and title colour, and the owning window is set through setOwner when the tab
 * is added to a window.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;

public abstract class TabItem {

	public Context context;

	private PopupView owner;

	private ImageView iconView;

	protected TextView titleView;

	private final View backgroundView;

	protected View root;

	protected View summaryView;

	protected View bodyView;

	private LinearLayout bodyContainer;

	/**
	 * Page view built by the first getView call and returned by every later call.
	 */
	private View cachedView;

	private int position = -1;

	private boolean enabled = true;

	/**
	 * 是否使用展开布局
	 */
	protected boolean expanded = true;

	/**
	 * 是否高亮
	 */
	private boolean highlighted = false;

	public TabItem(Context context) {
		this(context, LayoutIds2.tabItem, "", true);
	}

	public TabItem(Context context, boolean expanded) {
		this(context, LayoutIds2.tabItem, "", expanded);
	}

	/**
	 * This title constructor passes expanded false, so the tab uses the plain page layout; the
	 * byte overload reaches a path that passes true.
	 */
	public TabItem(Context context, int title) {
		this(context, LayoutIds2.tabItem, context.getString(title),
				false);
	}

	public TabItem(Context context, int title, byte unused) {
		this(context, LayoutIds2.tabItem, title);
	}

	private TabItem(Context context, int layoutId, int title) {
		this(context, layoutId, context.getString(title));
	}

	private TabItem(Context context, int layoutId, String title) {
		this(context, layoutId, title, true);
	}

	public TabItem(Context context, int layoutId, String title, boolean expanded) {
		this.context = context;
		this.expanded = expanded;
		root = View.inflate(context, layoutId, null);
		backgroundView = root.findViewById(ViewIds.tabBackground);
		titleView = (TextView) root.findViewById(ViewIds.tabTitle);
		iconView = (ImageView) root.findViewById(ViewIds.tabIcon);
		// The icon starts as GONE and becomes visible only through setIconResource or
		// setIconVisible.
		setIconVisible(false);
		titleView.setText(title);
	}

	/**
	 * 标记为高亮，页面背景使用高亮颜色
	 */
	public final void markHighlighted() {
		// getView reads this flag only when it first builds the page, so it must be set before
		// that to have an effect.
		highlighted = true;
	}

	public abstract View createSummaryView();

	public final void setIconResource(int res) {
		setIconVisible(true);
		iconView.setBackgroundResource(res);
	}

	/**
	 * @return View which will be shown in the page body
	 */
	public abstract View createBodyView();

	/**
	 * Set tab selected style
	 * 
	 * @param selected
	 */
	public final void setSelectedStyle(boolean selected) {
		final int backgroundId;
		final int titleColor;

		if (selected) {
			backgroundId = DrawableIds.tabSelected;
		} else {
			backgroundId = DrawableIds.tabNormal;
		}

		backgroundView.setBackgroundResource(backgroundId);

		if (selected) {
			titleColor = context.getResources().getColor(ColorIds.tabTextSelected);
		} else {
			titleColor = context.getResources().getColor(ColorIds.tabTextNormal);
		}

		titleView.setTextColor(titleColor);

	}

	/**
	 * 设置状态不可用
	 * 
	 * @param enabled
	 */
	public final void setEnabledStyle(boolean enabled) {
		// Re-enabling applies the unselected style, whichever tab is currently selected.
		this.enabled = enabled;
		root.setEnabled(enabled);
		if (enabled) {
			setSelectedStyle(false);
			return;
		}
		backgroundView.setBackgroundResource(DrawableIds.tabDisabled);
		titleView.setTextColor(context.getResources().getColor(
				ColorIds.tabTextDisabled));
	}

	protected final boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Refresh data and view items 
	 */
	public abstract void refresh();

	/**
	 * Called when the owning window is hidden
	 */
	public void onDestroy() {
	}

	public final void setTitleText(String title) {
		titleView.setText(title);
	}

	public final void setTitleRes(final int title) {
		titleView.setText(title);
	}

	public final void setIconVisible(boolean isVisible) {
		int visibility = isVisible ? View.VISIBLE : View.GONE;
		iconView.setVisibility(visibility);
	}

	public final PopupView getOwner() {
		return owner;
	}

	public final void setOwner(PopupView owner) {
		this.owner = owner;
	}

	public final View getRoot() {
		return root;
	}

	public final View getSummaryView() {
		// switchTab calls getView first, which already assigns summaryView, so there this returns
		// that same view; a call made before any getView creates the view here.
		if(summaryView == null) {
			summaryView = createSummaryView();
		}
		
		return summaryView;
	}

	/**
	 * Get popup view
	 * 
	 */
	public final View getView() {
		if (cachedView != null) {
			return cachedView;
		}

		// The body is created before the summary; in TwinPanelTab this call runs createLeftView
		// and createRightView.
		bodyView = createBodyView(); /// Abstract call
		final View root;
		int layoutId = 0;
		summaryView = createSummaryView(); /// Abstract call

		// expanded chooses the page layout: true gives the expanded page, false the plain page.
		if (!expanded) {
			layoutId = LayoutIds2.tabPage;
		} else {
			layoutId = LayoutIds2.tabPageExpanded;
		}

		root = LayoutInflater.from(context).inflate(layoutId, null);
		View summarView = (View) root.findViewById(ViewIds.pageBackground);
		if(highlighted) {
			summarView.setBackgroundColor(this.context
					.getResources().getColor(ColorIds.pageHighlight));
		}
		
		bodyContainer = (LinearLayout) root.findViewById(ViewIds.pageBody);

		// A null body hides the body container and leaves only the page background.
		if (bodyView != null) {
			bodyContainer.addView(bodyView, new RelativeLayout.LayoutParams(
					-1, -1));
		} else {
			bodyContainer.setVisibility(View.GONE);
		}
		cachedView = root;
		return cachedView;
	}

}
