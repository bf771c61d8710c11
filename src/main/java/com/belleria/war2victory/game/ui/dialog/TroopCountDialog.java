/*
 * Popup for choosing a troop count, backed by the request NetworkManager provides for 5014. The
 * list body shows that request's entries through CountListAdapter, and the footer offers a stepper
 * plus a typed-entry mode handled by the click classes in this package. Each change calls setMode
 * on the request and resends it. onResult then redraws through onResume, which refreshes the
 * buttons, list and labels from the request's code and version fields.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.ListRequest;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class TroopCountDialog extends ContentPopup implements ProtocolCallback {

	private ListPanel dialog;
	private CountListAdapter listAdapter;
	/**
	 * Its code field is the shown count and version the upper bound, as read by the stepper, input
	 * check and labels.
	 */
	final ListRequest troopData;
	/**
	 * Package-private so the click handlers can toggle and enable these controls.
	 */
	Button decreaseButton;
	Button increaseButton;
	Button countButton;
	TextView maxText;
	EditText inputField;
	Button confirmButton;
	Button resetButton;

	public TroopCountDialog(Context context) {
		super(context, null, false);

		this.troopData = ((ListRequest) NetworkManager.getInstance().createRequest(5014));
		this.setTitleRes(StringIds.bP);
		this.onCreateContentView();
	}

	@Override
	public final View createBody() {
		this.listAdapter = new CountListAdapter(this);
		this.dialog = ListPanel.create(PanelSize.MIDDLE);
		this.dialog.setEmptyMessage(StringIds.ld);
		this.dialog.setAdapter(this.listAdapter);
		this.dialog.updateVisibility();
		return this.dialog.getRoot();
	}

	@Override
	public final View createFooter() {
		RelativeLayout root = (RelativeLayout) View.inflate(this.getContext(),
				LayoutIds2.F, null);

		this.decreaseButton = (Button) root.findViewById(ViewIds.O);
		this.increaseButton = (Button) root.findViewById(ViewIds.I);
		this.countButton = (Button) root.findViewById(ViewIds.M);
		this.maxText = (TextView) root.findViewById(ViewIds.J);
		this.inputField = (EditText) root.findViewById(ViewIds.N);
		this.confirmButton = (Button) root.findViewById(ViewIds.L);
		this.resetButton = (Button) root.findViewById(ViewIds.K);
		// With code 3 and version 10, the labels read 3 and /10.
		this.countButton.setText(new StringBuilder().append("").append(this.troopData.code)
				.toString());
		this.maxText.setText(
				new StringBuilder(" /").append(this.troopData.version).toString());

		this.decreaseButton.setOnClickListener(new DecreaseClick(this));
		this.increaseButton.setOnClickListener(new IncreaseClick(this));
		this.countButton.setOnClickListener(new ShowInputClick(this));
		this.confirmButton.setOnClickListener(new InputConfirmClick(this));
		this.resetButton.setOnClickListener(new ResetInputClick(this));
		this.updateButtons();

		return root;
	}

	@Override
	public final void onResume() {
		this.updateButtons();

		// The null checks let onResume run before createBody or createFooter have built these
		// views.
		if (this.listAdapter != null) {
			// notifyDataSetChanged also makes the adapter re-read troopData.entries.
			this.listAdapter.notifyDataSetChanged();
			this.dialog.updateVisibility();
		}

		if (this.countButton != null) {
			this.countButton.setText(new StringBuilder().append("")
					.append(this.troopData.code).toString());
		}

		if (this.maxText != null) {
			this.maxText.setText(new StringBuilder(" /")
					.append(this.troopData.version).toString());
		}
	}

	@Override
	public final void onHide() {

	}

	private void updateButtons() {
		if (this.decreaseButton != null) {
			// These limits mirror the guards in DecreaseClick and IncreaseClick: with version 10,
			// code 1 disables decrease and code 10 disables increase.
			if (this.troopData.code <= 1) {
				this.decreaseButton.setEnabled(false);
			} else {
				this.decreaseButton.setEnabled(true);
			}
		}

		if (this.increaseButton != null) {
			if (this.troopData.code >= this.troopData.version) {
				this.increaseButton.setEnabled(false);
			} else {
				this.increaseButton.setEnabled(true);
			}
		}
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		// Only 5014 replies are handled. On success the view redraws, otherwise the server message
		// is shown, and in both cases the overlay opened by the click handlers is hidden.
		if (request.protocolId == 5014) {
			if (request.stateCode == 1) {
				this.onResume();
			} else {
				PopupManager.show(new TextPopup(this.getContext(), request.message));
			}

			GameActivity.instance.hideLoadingOverlay();
		}
	}
}
