/*
 * Shows the units in slot 1 of mailWindow.mailData as a mail tab, through a PrimaryItemAdapter
 * inside a small ListPanel. It also builds a summary bar with minus and plus buttons, a count and
 * total display, an inline number entry and batch-selection buttons. Clicks go to small listener
 * classes in this package, which read and toggle the panel's package-private fields or call its
 * methods. As ProtocolCallback, the panel takes the 9001 reply that a confirmed count triggers and
 * the 9002 reply used for detail pages. refreshButtons sets button visibility from the adapter's
 * batch mode and sets the count controls from slot 1's stock and waitTime.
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
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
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

import java.util.ArrayList;

final class AssignPanel extends TabItem implements ProtocolCallback, MailDataSource {

	/**
	 * Shared with the listeners; ConfirmAssignClickListener reads mailData and the loading flag
	 * through it.
	 */
	final MailWindow mailWindow;

    private final Context ownerContext;

    private ListPanel panel;
    private ListView listView;
    private BaseAdapter adapter;

    private View rootView;
    /**
     * Package-private so the input listeners can switch the count display and the entry field on
     * and off directly.
     */
    Button minusButton;
    Button plusButton;
    Button countButton;
    TextView totalText;
    EditText inputText;
    Button confirmButton;
    Button cancelButton;
    private Button batchButton;
    Button startSelectButton;
    Button selectAllButton;
    Button promptButton;
    Button clearButton;
    /**
     * True while the number entry replaces the count display. ShowInputClickListener sets it;
     * cancelling or a successful 9001 reply clears it.
     */
    boolean inputShown;

    /**
     * One listener serves the four selection buttons; PanelButtonClickListener tells them apart by
     * comparing the clicked view with these fields.
     */
    public View.OnClickListener buttonClickListener = new PanelButtonClickListener(this);

    public AssignPanel(MailWindow window) {
        super(window.getContext(), false);
        ownerContext = window.getContext();
        mailWindow = window;
        setTitleRes(StringIds.fd);
        // The empty message shows when the adapter has no rows. updateVisibility runs after the
        // adapter is attached so that this state matches the data.
        this.panel = ListViewFactory.newSizedView(PanelSize.SMALL);
        this.panel.setEmptyMessage(StringIds.ku);
        this.listView = this.panel.getListView();
        // The adapter reads slot 1 of mailWindow.mailData right away, so mailData must already
        // hold that slot when the panel is built.
        this.adapter = new PrimaryItemAdapter(mailWindow);
        this.listView.setAdapter(this.adapter);
        this.panel.updateVisibility();

        // Inflated with no parent; createSummaryView hands this root to the tab host.
        this.rootView = View.inflate(ownerContext, LayoutIds2.ei, null);
        this.minusButton = (Button) rootView.findViewById(ViewIds.qT);
        this.plusButton = (Button) rootView.findViewById(ViewIds.qU);
        this.minusButton.setOnClickListener(new MailPrevListener(mailWindow));
        this.plusButton.setOnClickListener(new MailNextListener(mailWindow));
        this.countButton = (Button) rootView.findViewById(ViewIds.qR);
        this.totalText = (TextView) rootView.findViewById(ViewIds.qO);
        this.inputText = (EditText) rootView.findViewById(ViewIds.qS);
        this.confirmButton = (Button) rootView.findViewById(ViewIds.qQ);
        this.cancelButton = (Button) rootView.findViewById(ViewIds.qP);
        this.batchButton = (Button) rootView.findViewById(ViewIds.qW);
        this.startSelectButton = (Button) rootView.findViewById(ViewIds.qI);
        this.selectAllButton = (Button) rootView.findViewById(ViewIds.qV);
        this.promptButton = (Button) rootView.findViewById(ViewIds.qy);
        this.clearButton = (Button) rootView.findViewById(ViewIds.qJ);
        this.startSelectButton.setOnClickListener(buttonClickListener);
        this.selectAllButton.setOnClickListener(buttonClickListener);
        this.promptButton.setOnClickListener(buttonClickListener);
        this.clearButton.setOnClickListener(buttonClickListener);
        this.countButton.setOnClickListener(new ShowInputClickListener(this));
        this.confirmButton.setOnClickListener(new ConfirmAssignClickListener(this));
        this.cancelButton.setOnClickListener(new CancelInputClickListener(this));
        // Starts in the non-batch layout: the count controls and the start-select button are
        // visible and the batch actions are hidden. refreshButtons then reapplies this from the
        // adapter state.
        this.minusButton.setVisibility(View.VISIBLE);
        this.plusButton.setVisibility(View.VISIBLE);
        this.countButton.setVisibility(View.VISIBLE);
        this.totalText.setVisibility(View.VISIBLE);
        this.startSelectButton.setVisibility(View.VISIBLE);
        this.selectAllButton.setVisibility(View.GONE);
        this.promptButton.setVisibility(View.GONE);
        this.clearButton.setVisibility(View.GONE);
        this.batchButton.setVisibility(View.GONE);
        this.refreshButtons();
    }

    /**
     * Syncs the bar with the current state. In batch mode only select-all, prompt and clear are
     * visible, otherwise only start-select is; after that the count controls follow slot 1.
     */
    private void refreshButtons() {
    	boolean flag = true;
        if (this.adapter instanceof PrimaryItemAdapter) {
            if (!((PrimaryItemAdapter) this.adapter).isBatchMode()) {
                this.batchButton.setVisibility(View.GONE);
                this.startSelectButton.setVisibility(View.VISIBLE);
                this.selectAllButton.setVisibility(View.GONE);
                this.promptButton.setVisibility(View.GONE);
                this.clearButton.setVisibility(View.GONE);
            } else {
                this.batchButton.setVisibility(View.GONE);
                this.startSelectButton.setVisibility(View.GONE);
                this.selectAllButton.setVisibility(View.VISIBLE);
                this.promptButton.setVisibility(View.VISIBLE);
                this.clearButton.setVisibility(View.VISIBLE);
            }
        }
        
        if (((ArmySlot) this.mailWindow.mailData.slots.get((byte) 1)).waitTime == 1) {
            this.minusButton.setEnabled(false);
            this.plusButton.setEnabled(false);
        } else if (((ArmySlot) this.mailWindow.mailData.slots.get((byte) 1)).stock == 1 &&
                ((ArmySlot) this.mailWindow.mailData.slots.get((byte) 1)).waitTime > ((ArmySlot) this.mailWindow.mailData.slots.get(
                        (byte) 1
                )).stock) {
            this.minusButton.setEnabled(false);
            this.plusButton.setEnabled(true);
        } else if (((ArmySlot) this.mailWindow.mailData.slots.get((byte) 1)).waitTime == ((ArmySlot) this.mailWindow.mailData.slots.get(
                (byte) 1
        )).stock && ((ArmySlot) this.mailWindow.mailData.slots.get((byte) 1)).waitTime > 1) {
            this.minusButton.setEnabled(true);
            this.plusButton.setEnabled(false);
        }
        
    	// The enabled state set here is the one that stays: minus needs stock above 1 and plus
    	// needs stock below waitTime. With stock 1 and waitTime 5, minus is off, plus is on and
    	// the bar reads "1" and " /5". With stock 5 of 5, minus is on and plus is off.
    	ArmySlot slot = (ArmySlot) mailWindow.mailData.slots.get((byte) 1);
        minusButton.setEnabled(slot.stock > 1);
        plusButton.setEnabled(slot.stock < slot.waitTime ? flag : false);
        countButton.setText("" + slot.stock);
        totalText.setText(" /" + slot.waitTime);
    }

    @Override
    public final View createSummaryView() {
        return this.rootView;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
        case 9001:
            // The reply object becomes the new mailData before the state check, so a failed reply
            // also replaces it.
            this.mailWindow.mailData = (ArmyMessage) request;
            if (request.stateCode == 1) {
            	mailWindow.onResume();
                // On success the entry field closes the same way CancelInputClickListener closes
                // it.
                this.countButton.setVisibility(View.VISIBLE);
                this.totalText.setVisibility(View.VISIBLE);
                this.minusButton.setVisibility(View.VISIBLE);
                this.plusButton.setVisibility(View.VISIBLE);
                this.inputText.setVisibility(View.GONE);
                this.confirmButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                this.inputShown = false;
            } else {
            	PopupManager.show(new TextPopup(mailWindow.getContext(), request.message));
            }
            // The overlay and the loading flag are cleared on both outcomes, so
            // ConfirmAssignClickListener can send again.
            GameActivity.instance.hideLoadingOverlay();
            mailWindow.loading = false;
            break;
        case 9002:
            // Stored before the check so that MailDetailPage can read it from mailWindow. This
            // branch leaves mailWindow.loading unchanged.
            this.mailWindow.resourceData = (MailMessage) request;
            if (this.mailWindow.resourceData.stateCode != 1) {
            	PopupManager.show(new TextPopup(ownerContext, request.message));
            } else {
            	new MailDetailPage(ownerContext, mailWindow).showNow();
            }
            GameActivity.instance.hideLoadingOverlay();
            break;
        }
    }

    @Override
    public final View createBodyView() {
    	return this.panel.getRoot();
    }

    @Override
    public final void refresh() {
        // Marks slot 1 as current; ConfirmAssignClickListener uses currentType as the slot key
        // when it changes a level.
        MailWindow.currentType = 1;
        this.listView.setSelection(0);
        // The adapter's override re-reads the units list from mailData, so a mailData replaced by
        // a 9001 reply shows here.
        this.adapter.notifyDataSetChanged();
        this.listView.invalidate();
        this.panel.updateVisibility();
        this.refreshButtons();
    }

    /**
     * Leaving batch mode through the adapter also clears every selected id.
     */
    @Override
    public final void leaveBatchMode() {
        ((PrimaryItemAdapter) this.adapter).setBatchMode(false);
    }

    /**
     * Returns the adapter's own selection list rather than a new one, so later selection changes
     * show through it.
     */
    @Override
    public final ArrayList getMails() {
        return ((PrimaryItemAdapter) this.adapter).getSelectedIds();
    }

    /**
     * Matches the slot key 1 that this panel and its adapter read.
     */
    @Override
    public final byte getMailType() {
        return 1;
    }

    public final void enterSelectMode() {
        if (this.adapter instanceof PrimaryItemAdapter) {
            ((PrimaryItemAdapter) this.adapter).setBatchMode(true);
        }
        // Swaps the start-select button for the batch action buttons.
        this.refreshButtons();
    }

    public final void selectAll() {
        ((PrimaryItemAdapter) this.adapter).selectAllItems(true);
    }

    /**
     * clearSelection also leaves batch mode, so refreshButtons brings the start-select button
     * back.
     */
    public final void deselectAll() {
        ((PrimaryItemAdapter) this.adapter).clearSelection();
        this.refreshButtons();
    }

    /**
     * With nothing selected, a text popup shows a message. Otherwise DeleteConfirmPage opens with
     * this panel as its source for getMails and getMailType.
     */
    public final void showAssignDialog() {
        if (this.getMails().size() == 0) {
            String message = this.context.getString(StringIds.px);
            PopupManager.show(new TextPopup(this.context, message));
        } else {
        	PopupManager.show(new DeleteConfirmPage(this.context, this));
        }
    }
}
