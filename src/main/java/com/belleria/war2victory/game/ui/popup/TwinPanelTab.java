/*
 * Tab whose page body is a two-panel layout, with subclasses supplying the left and right views.
 * createBodyView runs from TabItem.getView, inflates the wide or narrow panel layout according to
 * wide, and adds each subclass view so that it fills its panel.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;

public abstract class TwinPanelTab extends TabItem {

	private boolean wide = true;
	private View leftView, rightView;
	
	/**
	 * Passes expanded false to TabItem; wide keeps its default of true, so the wide panel layout
	 * is used.
	 */
	public TwinPanelTab(Context context) {
		super(context, false);
		
	}
	
	/**
	 * Passes wide true; the TabItem title constructor it reaches uses the plain page layout.
	 */
	public TwinPanelTab(Context context, int titleRes) {
		this(context, titleRes, true);
	}
	
	private TwinPanelTab(Context context, int titleRes, boolean wide) {
		super(context, titleRes);
		this.wide = wide;
	}
	
	
	protected abstract View createLeftView();
	protected abstract View createRightView();
	
	/**
	 * 由左右两个面板组成的主体视图
	 */
	@Override
	public View createBodyView(){
		final int layoutId;
		
		if (wide) {
			layoutId = LayoutIds2.twinPanelWide;
		} else {
			layoutId = LayoutIds2.twinPanelNarrow;
		}

		View root = LayoutInflater.from(context).inflate(layoutId, null);
		LinearLayout leftPanel = (LinearLayout) root.findViewById(ViewIds.leftPanel);
		LinearLayout rightPanel = (LinearLayout) root.findViewById(ViewIds.rightPanel);

		/// 由子类决定如何填充左侧View
		leftView = createLeftView();
		/// 由子类决定如何填充右侧View
		rightView = createRightView();

		leftPanel.addView(leftView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)); /// 填充左侧View
		rightPanel.addView(rightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)); /// 填充右侧View

		return root;
	}

}
