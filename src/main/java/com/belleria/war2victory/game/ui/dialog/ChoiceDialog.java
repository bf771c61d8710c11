/*
 * A popup offering four fixed options as a list, with a confirm footer. ChoiceAdapter hands this
 * dialog, a SelectionListener, to its radio base class, and onSelected keeps the reported slot in
 * selectedIndex. The footer's ChoiceClickListener reads that field when the player confirms. The
 * label and hint tables are parallel, with one entry per option.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.dialog2.SelectionListener;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class ChoiceDialog extends ContentPopup implements SelectionListener {
	Context context;
	static final int[] labelIds = { StringIds.choiceLabel1, StringIds.choiceLabel2, StringIds.choiceLabel3, StringIds.choiceLabel4 };
	static final int[] hintIds = { StringIds.choiceHint1, StringIds.choiceHint2, StringIds.choiceHint3, StringIds.choiceHint4 };
	/**
	 * Starts at 0, so confirming without any selection sends the first option.
	 */
	int selectedIndex;

	public ChoiceDialog(Context context, PopupView uiCallback) {
		super(context, uiCallback, false);
		// context is set before onCreateContentView because createFooter, createBody and
		// ChoiceAdapter all read it.
		this.context = context;
		setTitleRes(StringIds.choiceDialogTitle);
		onCreateContentView();
	}

	@Override
	public final void onSelected(int slot) {
		this.selectedIndex = slot;
	}

	@Override
	public final View createFooter() {
		ViewGroup rootView = (ViewGroup) View.inflate(context, LayoutIds2.choiceFooter, null);
		Button confirmButton = (Button) rootView.findViewById(ViewIds.confirmButton);
		confirmButton.setOnClickListener(new ChoiceClickListener(this));
		return rootView;
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final View createBody() {
		ListPanel listPanel = ListPanel.create(PanelSize.MIDDLE);
		ChoiceAdapter adapter = new ChoiceAdapter(this);
		listPanel.setAdapter(adapter);
		return listPanel.getRoot();
	}

	@Override
	public final void onHide() {
	}
}
