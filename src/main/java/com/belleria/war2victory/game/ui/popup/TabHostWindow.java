/*
 * Popup window that hosts a row of tab headers and one shared content area. Subclasses call addTab
 * for each TabItem and then onCreateContentView, which puts each tab's header into the tab strip
 * with a click listener and shows tab 0. switchTab swaps the content area to the chosen tab's page
 * view, hands the tab's summary view to setBottomView, restyles the headers through selectTab and
 * refreshes the page. selectedIndex tracks the shown tab, and onHide passes onDestroy to every
 * tab.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;

import java.util.ArrayList;

public abstract class TabHostWindow extends PopupView {

	private HorizontalScrollView tabScroll;
	private final LinearLayout tabPanel;
	private final LinearLayout contentPanel;

	/**
	 * -1 means no tab has been selected yet; selectTab uses it to skip unstyling a previous tab.
	 */
	private int selectedIndex = -1;

	private final ArrayList tabs = new ArrayList();


	public TabHostWindow(Context context, PopupView parent) {
		this(context, parent, (byte) 0);
	}

	/**
	 * The byte parameter only selects this overload, which inflates the tab host layout.
	 */
	public TabHostWindow(Context context, PopupView parent, byte unused) {
		this(context, LayoutIds2.tabHostWindow, parent);
	}

	public void onTabSelected(int index) {
	}

	public final TabItem getTab(int index) {
		return (TabItem) this.tabs.get(index);
	}

	/**
	 * Clear tabs 
	 */
	public final void clearTabs() {
		tabs.clear();
	}

	protected void onTabDeselected(int index) {
	}

	/**
	 * Switch tab
	 * 
	 * @param index Tab index 
	 */
	public final void switchTab(int index) {
		// On the first switch selectedIndex is still -1, so an override of onTabDeselected must
		// accept -1.
		onTabDeselected(selectedIndex);
		TabItem item = getTab(index);
		View view = item.getView();
		
		// Each TabItem caches its page view, so a page shown before is added again later; removing
		// the old page first detaches it, because Android's addView rejects a child that still has
		// a parent.
		if(contentPanel.getChildCount() > 0) {
			contentPanel.removeAllViews();
		}
		
		// -1 is MATCH_PARENT, so the page fills the content area in both directions.
		contentPanel.addView(view, new ViewGroup.LayoutParams(-1, -1));

		setBottomView(item.getSummaryView());
		selectTab(index);
		item.refresh(); /// Force refresh
		onTabSelected(index);
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	public final TabItem getCurrentTab() {
		return getTab(selectedIndex);
	}

	public final HorizontalScrollView getTabScrollView() {
		return tabScroll;
	}

	/**
	 * 填充标签栏并显示第一个标签页
	 */
	@Override
	public final void onCreateContentView() {

		int count = tabs.size();
		if (tabPanel == null) {
			Log.e("TabHostWindow", "Failed to onCreateContentView ,mTabContainer == null");
			return;
		}

		if (tabPanel.getChildCount() > 0) {
			tabPanel.removeAllViews();
		}

		// Each listener captures i, so the header order in the strip matches the index into tabs
		// that switchTab uses.
		for (int i = 0; i < count; i++) {
			TabItem item = (TabItem) tabs.get(i); /// 取得每个标签页
			View root = item.getRoot(); /// 取得每个标签页的根视图
			tabPanel.addView(root, new ViewGroup.LayoutParams(-1, -1)); /// 每个标签页填充其标签页根视图
			root.setOnClickListener(new TabClickListener(this, i));
		}

		switchTab(0);
		setContentView(contentRoot);
		selectTab(0);

		onResume();
	}
	
	public final void addTab(TabItem item) {
		if (item != null) {
			item.setOwner(this);
			// Only the first tab added starts in the selected style.
			item.setSelectedStyle(tabs.size() == 0);
			tabs.add(item);
		}
	}

	public final LinearLayout getTabContainer() {
		return tabPanel;
	}

	/**
	 * @param index
	 *            Tab index
	 */
	private void selectTab(int index) {
		if (selectedIndex != -1) {
			((TabItem) tabs.get(selectedIndex)).setSelectedStyle(false);
		}

		selectedIndex = index;
		((TabItem) tabs.get(selectedIndex)).setSelectedStyle(true);
	}

	@Override
	public void onResume() {
		TabItem currentTab = getCurrentTab();
		if (currentTab != null) {
			currentTab.refresh();
		}
	}

	@Override
	public void onHide() {
		if (tabs == null || tabs.size() <= 0) {
			return;
		}
		int count = tabs.size();
		for (int i = 0; i < count; i++) {
			TabItem item = (TabItem) tabs.get(i);
			item.onDestroy();
		}
	}

	private TabHostWindow(Context context, int tabStrip, PopupView parent) {
		super(context, parent);

		View root = LayoutInflater.from(getContext()).inflate(tabStrip, null);
		tabScroll = (HorizontalScrollView) root.findViewById(ViewIds.tabScroll);
		tabPanel = (LinearLayout) root.findViewById(ViewIds.tabContainer);
		contentPanel = (LinearLayout) root.findViewById(ViewIds.tabContent);

		this.contentRoot = root;
	}

}
