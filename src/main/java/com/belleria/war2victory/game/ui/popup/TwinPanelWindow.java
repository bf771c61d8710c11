/*
 * Popup window whose body is a two-panel layout filled by the subclass's createLeftView and
 * createRightView. createBody inflates the layout chosen by wideLayout and adds each subclass view
 * so that it fills its panel.
 */
package com.belleria.war2victory.game.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;

public abstract class TwinPanelWindow extends ContentPopup {

	private final boolean wideLayout;

	private View leftView, rightView;

	public TwinPanelWindow(Context context, PopupView parent) {
		this(context, parent, (byte) 0);
	}

	/**
	 * wideLayout is set to true here, so both constructors give the wide panel layout.
	 */
	public TwinPanelWindow(Context context, PopupView parent, byte unused) {
		super(context, parent, false);
		this.wideLayout = true;
	}

	protected abstract View createLeftView(); /// 子类实现
	protected abstract View createRightView(); /// 子类实现
	
	@Override
	public View createBody() {
		final int layoutId;

		if (wideLayout) {
			layoutId = LayoutIds2.twinPanelWide;
		} else {
			layoutId = LayoutIds2.twinPanelNarrow;
		}

		View root = LayoutInflater.from(getContext()).inflate(layoutId, null);
		LinearLayout leftPanel = (LinearLayout) root.findViewById(ViewIds.leftPanel);
		LinearLayout rightPanel = (LinearLayout) root.findViewById(ViewIds.rightPanel);

		/// 由子类决定如何填充左侧View
		leftView = createLeftView();
		/// 由子类决定如何填充右侧View
		rightView = createRightView();

		// -1 is MATCH_PARENT, so each subclass view fills its panel.
		leftPanel.addView(leftView, new ViewGroup.LayoutParams(-1, -1)); /// 填充左侧View
		rightPanel.addView(rightView, new ViewGroup.LayoutParams(-1, -1)); /// 填充右侧View

		return root;
	}

}
