/*
 * Builds the tab for mail page type 2: a list backed by PageListAdapter above a footer of paging
 * arrows, a page label that opens a number input, and edit-mode buttons. ConfirmInputListener
 * sends request 9001, and onResult takes its response, replaces the owner's mailData and swaps the
 * input back for the paging controls. updateButtons derives the footer state from slot 2, where
 * stock is shown as the current page and waitTime as the page count. The adapter's selected ids
 * are exposed through getMails, and onSelectionAction checks them before opening
 * DeleteConfirmPage.
 */
package com.belleria.war2victory.game.ui.mail;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.request.ArmyMessage;
import com.belleria.war2victory.net.request.ArmySlot;
import com.belleria.war2victory.net.request.MailMessage;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;

import java.util.ArrayList;

public final class PageSelectDialog extends TabItem implements
		ProtocolCallback, MailDataSource {
	final MailWindow owner5;

	private ListPanel listDialog;
	private ListView listView;
	private BaseAdapter adapter;

	/**
	 * One listener serves the select, remove, add and clear buttons.
	 */
	public View.OnClickListener sharedClickListener = new PanelButtonRouter(
			this);
	private View contentView;
	Button prevButton;
	Button nextButton;
	Button currentPageButton;
	TextView maxPageText;
	EditText inputField;
	Button confirmInputButton;
	Button cancelInputButton;
	private Button cancelEditButton;
	Button selectButton;
	Button removeButton;
	Button addButton;
	Button clearButton;
	/**
	 * Set by ShowInputListener while the page input shows; cleared only when a 9001 request
	 * succeeds.
	 */
	boolean pendingInput;

	public PageSelectDialog(MailWindow parent) {
		super(parent.getContext(),
				false);
		this.owner5 = parent;
		this.setTitleRes(StringIds.fe);
		this.listDialog = ListViewFactory.newSizedView(PanelSize.SMALL);
		this.listDialog.setEmptyMessage(StringIds.ku);
		this.listView = this.listDialog.getListView();
		// The adapter reads slot 2 of owner5.mailData in its constructor, so that slot must
		// already exist here.
		this.adapter = new PageListAdapter(this.owner5);
		this.listView.setAdapter(this.adapter);
		this.listDialog.updateVisibility();
		this.contentView = View.inflate(this.context, LayoutIds2.ei, null);
		this.prevButton = (Button) this.contentView
				.findViewById(ViewIds.qT);
		this.nextButton = (Button) this.contentView
				.findViewById(ViewIds.qU);
		this.prevButton.setOnClickListener(new MailPrevListener(this.owner5));
		this.nextButton.setOnClickListener(new MailNextListener(this.owner5));
		this.currentPageButton = (Button) this.contentView
				.findViewById(ViewIds.qR);
		this.maxPageText = (TextView) this.contentView
				.findViewById(ViewIds.qO);
		this.inputField = (EditText) this.contentView
				.findViewById(ViewIds.qS);
		this.confirmInputButton = (Button) this.contentView
				.findViewById(ViewIds.qQ);
		this.cancelInputButton = (Button) this.contentView
				.findViewById(ViewIds.qP);
		this.cancelEditButton = (Button) this.contentView
				.findViewById(ViewIds.qW);
		this.selectButton = (Button) this.contentView
				.findViewById(ViewIds.qI);
		this.removeButton = (Button) this.contentView
				.findViewById(ViewIds.qV);
		this.addButton = (Button) this.contentView
				.findViewById(ViewIds.qy);
		this.clearButton = (Button) this.contentView
				.findViewById(ViewIds.qJ);
		this.selectButton.setOnClickListener(this.sharedClickListener);
		this.removeButton.setOnClickListener(this.sharedClickListener);
		this.addButton.setOnClickListener(this.sharedClickListener);
		this.clearButton.setOnClickListener(this.sharedClickListener);
		this.currentPageButton.setOnClickListener(new ShowInputListener(this));
		this.confirmInputButton
				.setOnClickListener(new ConfirmInputListener(this));
		this.cancelInputButton.setOnClickListener(new ResetPanelClickListener(
				this));
		// Starts with paging visible and, of the edit buttons, only select showing; updateButtons
		// then sets the arrow states and labels.
		this.prevButton.setVisibility(View.VISIBLE);
		this.nextButton.setVisibility(View.VISIBLE);
		this.currentPageButton.setVisibility(View.VISIBLE);
		this.maxPageText.setVisibility(View.VISIBLE);
		this.selectButton.setVisibility(View.VISIBLE);
		this.removeButton.setVisibility(View.GONE);
		this.addButton.setVisibility(View.GONE);
		this.clearButton.setVisibility(View.GONE);
		this.cancelEditButton.setVisibility(View.GONE);
		this.updateButtons();
	}

	/**
	 * In normal mode only the select button shows; in edit mode select hides and remove, add and
	 * clear show. cancelEditButton stays hidden in both modes.
	 */
	private void updateButtons() {
		if (adapter instanceof PageListAdapter) {
			if (!((PageListAdapter) adapter).isEditMode()) {
				cancelEditButton.setVisibility(View.GONE);
				selectButton.setVisibility(View.VISIBLE);
				removeButton.setVisibility(View.GONE);
				addButton.setVisibility(View.GONE);
				clearButton.setVisibility(View.GONE);
			} else {
				cancelEditButton.setVisibility(View.GONE);
				selectButton.setVisibility(View.GONE);
				removeButton.setVisibility(View.VISIBLE);
				addButton.setVisibility(View.VISIBLE);
				clearButton.setVisibility(View.VISIBLE);
			}
		}

		// Enable the paging buttons depending on the current page and page count
		if (((ArmySlot) owner5.mailData.slots.get(Byte.valueOf((byte) 2))).waitTime == 1) {
			prevButton.setEnabled(false);
			nextButton.setEnabled(false);
		} else if (((ArmySlot) owner5.mailData.slots.get(Byte.valueOf((byte) 2))).stock == 1
				&& ((ArmySlot) owner5.mailData.slots.get((byte) 2)).waitTime > ((ArmySlot) owner5.mailData.slots
						.get((byte) 2)).stock) {
			// First page of several, e.g. stock 1 and waitTime 3: only next is enabled.
			prevButton.setEnabled(false);
			nextButton.setEnabled(true);
		} else if (((ArmySlot) owner5.mailData.slots.get(Byte.valueOf((byte) 2))).waitTime == ((ArmySlot) owner5.mailData.slots
				.get(Byte.valueOf((byte) 2))).stock
				&& ((ArmySlot) owner5.mailData.slots.get((byte) 2)).waitTime > 1) {
			// Last page of several, so only previous is enabled.
			prevButton.setEnabled(true);
			nextButton.setEnabled(false);
		} else if (((ArmySlot) owner5.mailData.slots.get((byte) 2)).stock > 1
				&& ((ArmySlot) owner5.mailData.slots.get((byte) 2)).stock < ((ArmySlot) owner5.mailData.slots
						.get((byte) 2)).waitTime) {
			// Middle page of several, so both arrows are enabled.
			prevButton.setEnabled(true);
			nextButton.setEnabled(true);
		}
		// If no branch matched, such as stock 0, the arrows keep their previous enabled state. For
		// page 2 of 5 the labels read "2" and " /5".
		ArmySlot currentSlot = (ArmySlot) owner5.mailData.slots.get((byte) 2);
		currentPageButton.setText(currentSlot.stock + "");
		maxPageText.setText(" /" + currentSlot.waitTime);
	}

	@Override
	public final View createSummaryView() {
		return this.contentView;
	}

	@Override
	public final void onResult(ProtocolRequest response) {
		switch (response.protocolId) {
		// mailData is replaced by the response before the state code is checked, so a failed
		// response also becomes the current data.
		case 9001:
			this.owner5.mailData = (ArmyMessage) response;
			if (response.stateCode == 1) {
				owner5.onResume();
				currentPageButton.setVisibility(View.VISIBLE);
				maxPageText.setVisibility(View.VISIBLE);
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				inputField.setVisibility(View.GONE);
				confirmInputButton.setVisibility(View.GONE);
				cancelInputButton.setVisibility(View.GONE);
				pendingInput = false;
			} else {
				this.owner5.getContext();
				PopupManager.show(new TextPopup(this.owner5.getContext(),
						response.message));
			}
			// The overlay and the loading flag are reset on both outcomes, which lets
			// ConfirmInputListener send again.
			GameActivity.instance.hideLoadingOverlay();
			this.owner5.loading = false;
			return;
		// Same handling as PageListAdapter.onResult: success opens MailDetailPage, otherwise the
		// server message pops up.
		case 9002:
			this.owner5.resourceData = (MailMessage) response;
			if (this.owner5.resourceData.stateCode == 1) {
				new MailDetailPage(this.context, this.owner5).showNow();
			} else {
				Context context = this.context;
				PopupManager.show(new TextPopup(this.context, response.message));
			}
			GameActivity.instance.hideLoadingOverlay();
		}
	}

	@Override
	public final View createBodyView() {
		return this.listDialog.getRoot();
	}

	@Override
	public final void refresh() {
		// Marks 2 as the current type, which ConfirmInputListener uses as its slot key. It then
		// scrolls to the top, rebinds rows from the current mailData and recomputes the footer.
		MailWindow.currentType = (byte) 2;
		this.listView.setSelection(0);
		this.adapter.notifyDataSetChanged();
		this.listView.invalidate();
		this.listDialog.updateVisibility();
		this.updateButtons();
	}

	/**
	 * Leaving edit mode also clears the selection through setEditMode(false); the footer buttons
	 * are not updated here.
	 */
	@Override
	public final void leaveBatchMode() {
		((PageListAdapter) adapter).setEditMode(false);
	}

	/**
	 * Returns the adapter's live selection list, so later selection changes show through to the
	 * caller.
	 */
	@Override
	public final ArrayList getMails() {
		return ((PageListAdapter) this.adapter).getSelectedIds();
	}

	@Override
	public final byte getMailType() {
		return (byte) 2;
	}

	/**
	 * The footer is updated even when the adapter is not a PageListAdapter, so the paging state
	 * stays current.
	 */
	public final void enterEditMode() {
		if (adapter instanceof PageListAdapter) {
			((PageListAdapter) adapter).setEditMode(true);
		}
		updateButtons();
	}

	/**
	 * Edit mode is untouched, so the footer needs no update.
	 */
	public final void selectAll() {
		((PageListAdapter) this.adapter).selectAll(true);
	}

	/**
	 * Clearing also leaves edit mode, so updateButtons brings back the select button.
	 */
	public final void clearSelection() {
		((PageListAdapter) this.adapter).clearSelection();
		this.updateButtons();
	}

	/**
	 * With nothing selected a text popup shows the px message; otherwise DeleteConfirmPage is
	 * opened with this dialog.
	 */
	public final void onSelectionAction() {
		if (this.getMails().size() == 0) {
			String text = this.context
					.getString(StringIds.px);
			Context context = this.context;
			PopupManager.show(new TextPopup(this.context, text));
		} else {
			Context context = this.context;
			PopupManager.show(new DeleteConfirmPage(this.context, this));
		}
	}
}
