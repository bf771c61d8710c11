/*
 * A tab page that steps through pages of items held in an ItemDataPacket, where flag is the
 * current page and pageSize the last one. Plus, minus or a typed number set the wanted page and
 * send request 24007, and onResult replaces the packet and redraws. The summary view holds the
 * stepper, the manual-entry controls and buttons for NumberDialog, MessageDialog and
 * SubmitClickListener. The body is a TransferListPanel over the packet's list. Both
 * createSummaryView and createBodyView must run before showSelection.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.protocol.game.ItemDataPacket;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;

/**
 * 选择页
 *
 */
public final class TransferPage extends TabItem implements ProtocolCallback {
	/**
	 * Passed as owner to the dialogs and handlers opened from this page.
	 */
	final TransferPanel panel;
	
	final Context context;

	LinearLayout controlLayout;
	Button currentButton;
	TextView totalView;
	Button minusButton;
	Button plusButton;
	EditText amountInput;
	Button confirmButton;
	Button cancelButton;
	/**
	 * Shared with the click listeners, which write selected before a request; each 24007 reply
	 * replaces it.
	 */
	ItemDataPacket state;
	
	private TransferListPanel listPanel;
	private Button extraButton;
	private Button numberButton;
	private Button messageButton;

	public TransferPage(TransferPanel panel) {
		super(panel.getContext(), false);
		this.context = panel.getContext();
		this.panel = panel;
		this.setTitleRes(StringIds.transferPageTitle);	
		this.state = (ItemDataPacket) NetworkManager.getInstance()
				.createRequest(24007);
	}

	/**
	 * Shows the stepper and hides manual entry; CancelClickListener uses it too.
	 */
	final void showControls() {
		this.controlLayout.setVisibility(View.VISIBLE);
		this.currentButton.setVisibility(View.VISIBLE);
		this.totalView.setVisibility(View.VISIBLE);
		this.minusButton.setVisibility(View.VISIBLE);
		this.plusButton.setVisibility(View.VISIBLE);
		this.amountInput.setVisibility(View.GONE);
		this.confirmButton.setVisibility(View.GONE);
		this.cancelButton.setVisibility(View.GONE);
	}
	private void refreshView() {
		StatusInfo statusInfo = (StatusInfo)NetworkManager.getInstance().createRequest(5001);
		// Mode -1 hides the extra button and mode 1 shows it; any other value keeps its current
		// visibility.
		if(statusInfo.mode == -1){
			this.extraButton.setVisibility(View.GONE);
		}else if(statusInfo.mode == 1){
			this.extraButton.setVisibility(View.VISIBLE);
		}
		this.showControls();
		// With flag 1 and pageSize 4, minus is disabled, plus is enabled, the label reads "1" and
		// the total " /4". This enabling is the only bound on the plus and minus listeners.
		this.minusButton.setEnabled((this.state.flag > 1));
		this.plusButton.setEnabled((this.state.flag < this.state.pageSize));
		this.currentButton.setText(state.flag+"");;
		this.totalView.setText( " /" + this.state.pageSize);
	}

	@Override
	public View createSummaryView() {
		View view = View.inflate(this.context,
				LayoutIds2.transferPage, null);
		this.controlLayout = (LinearLayout) view
				.findViewById(ViewIds.controlLayout);
		this.minusButton = (Button) view.findViewById(ViewIds.minusButton);
		this.plusButton = (Button) view.findViewById(ViewIds.plusButton);
		this.extraButton = (Button) view.findViewById(ViewIds.extraButton);
		this.extraButton.setText(StringIds.extraButtonText);
		this.extraButton.setVisibility(View.VISIBLE);
		this.extraButton.setOnClickListener(new SubmitClickListener(this));
		
		this.numberButton = (Button) view.findViewById(ViewIds.numberButton);
		this.numberButton.setOnClickListener(new NumberInputClickListener(this));
		this.messageButton = (Button) view.findViewById(ViewIds.messageButton);
		this.messageButton.setOnClickListener(new MessageClickListener(this));
		
		this.minusButton.setOnClickListener(new DecreaseClickListener(this));
		this.plusButton.setOnClickListener(new IncreaseClickListener(this));

		this.currentButton = (Button) view.findViewById(ViewIds.currentButton);
		this.totalView = (TextView) view.findViewById(ViewIds.totalText);
		this.amountInput = (EditText) view.findViewById(ViewIds.amountInput);
		this.confirmButton = (Button) view.findViewById(ViewIds.confirmButton);
		this.cancelButton = (Button) view.findViewById(ViewIds.cancelButton);

		this.currentButton.setOnClickListener(new ShowInputClickListener(this));
		this.confirmButton.setOnClickListener(new ApplyClickListener(this));
		this.cancelButton.setOnClickListener(new CancelClickListener(this));
		
		// This needs all the views looked up above, so it runs last; it also starts the page in
		// stepper mode.
		this.refreshView();
		return view;
	}

	public void showSelection(int scr) {
		this.refreshView();
		this.listPanel.setSelected(this.state.status); // 设置已选中的类别
		
		this.listPanel.setItems(this.state.list);
		// scr is a row index, and showAt ignores it when it is past the end.
		this.listPanel.showAt(scr);
	}
	
	@Override
	public void onResult(ProtocolRequest response) {
		switch (response.protocolId) {
		case 24007:
			// The packet is replaced before stateCode is checked, so a reply with any code becomes
			// the state, but only code 1 redraws.
			this.state = (ItemDataPacket)response;
			if(this.state.stateCode == 1){
				showSelection(0);
				GameActivity.instance.hideLoadingOverlay();
			}else{
				// Any other code shows the reply's message in a TextPopup. The overlay is hidden
				// on both paths, matching showLoadingOverlay in the listeners.
				PopupManager.show(new TextPopup(this.context,response.message));
				GameActivity.instance.hideLoadingOverlay();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View createBodyView() {
		// The list's parent is the TransferPanel, which ItemClickListener passes on.
		this.listPanel = new TransferListPanel(this.context, this.panel);
		this.listPanel.setSelected(this.state.status); // 设置已选中的类别
		
		this.listPanel.setItems(this.state.list);
		
		return this.listPanel.createView();
	}
	
	@Override
	public void refresh() {
		// A refresh redraws from the current packet and scrolls to the first row without a new
		// request.
		showSelection(0);
	}
}
