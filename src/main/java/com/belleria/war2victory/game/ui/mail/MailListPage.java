/*
 * First mail tab: a list of mails with a footer for paging, jumping to a typed page number, and
 * selecting mails in batch for deletion. Paging numbers come from slot 0 of the window's shared
 * mailData. The footer moves between three modes: normal paging, amount entry (driven by
 * ComposeClickListener, SendAmountClickListener and CancelComposeClickListener), and batch
 * selection held by SecondaryItemAdapter. It also serves as the MailDataSource for
 * DeleteConfirmPage, supplying the selected ids and type 0. The 9001 reply to a page jump lands in
 * onResult, which refreshes the window and restores paging mode.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public final class MailListPage extends TabItem implements ProtocolCallback,
        MailDataSource {

    /**
     * updateVisibility is called again after each refresh so the panel follows the list's current
     * contents.
     */
    private ListPanel listWidget;

    private ListView listView;

    /**
     * Set once to a SecondaryItemAdapter in the constructor, which is what lets the batch methods
     * cast it.
     */
    private BaseAdapter adapter;

    private ViewGroup contentView;

    public MailWindow window;

    /**
     * Paging controls, shown in normal mode and hidden while a page number is typed.
     */
    Button prevButton;
    Button nextButton;
    Button pageCountButton;
    TextView pageTotalText;
    /**
     * Amount-entry controls, hidden except in entry mode.
     */
    EditText amountInput;
    Button sendButton;
    Button cancelButton;
    private Button extraButton;
    /**
     * Batch controls: manage shows while batch mode is off, and the other three show only while it
     * is on.
     */
    Button manageButton;
    Button confirmButton;
    Button batchActionButton;
    Button cancelSelectButton;
    /**
     * True while the footer is in amount-entry mode; set by the compose listeners and cleared by
     * cancel or a successful 9001 reply.
     */
    boolean composing;

    public MailListPage(MailWindow mailWindow) {
        super(mailWindow.getContext(), false);
        window = mailWindow;
        setTitleRes(StringIds.mailListTab);
        listWidget = ListViewFactory.newSizedView(PanelSize.SMALL);
        listWidget.setEmptyMessage(StringIds.mailListEmpty);
        listView = listWidget.getListView();
        adapter = new SecondaryItemAdapter(window);
        listView.setAdapter(adapter);
        listWidget.updateVisibility();

        contentView = (ViewGroup) LayoutInflater.from(context).inflate(
                LayoutIds2.mailListFooter, null);

        prevButton = (Button) contentView.findViewById(ViewIds.mailPrevPage);
        nextButton = (Button) contentView.findViewById(ViewIds.mailNextPage);
        prevButton.setOnClickListener(new MailPrevListener(window));
        nextButton.setOnClickListener(new MailNextListener(window));

        pageCountButton = (Button) contentView.findViewById(ViewIds.mailPageButton);
        pageTotalText = (TextView) contentView.findViewById(ViewIds.mailPageTotal);
        amountInput = (EditText) contentView.findViewById(ViewIds.mailPageInput);
        sendButton = (Button) contentView.findViewById(ViewIds.mailPageGo);
        cancelButton = (Button) contentView.findViewById(ViewIds.mailPageCancel);
        extraButton = (Button) contentView.findViewById(ViewIds.mailExtraButton);
        manageButton = (Button) contentView.findViewById(ViewIds.mailManage);
        confirmButton = (Button) contentView.findViewById(ViewIds.mailSelectAll);
        batchActionButton = (Button) contentView.findViewById(ViewIds.mailDeleteSelected);
        cancelSelectButton = (Button) contentView.findViewById(ViewIds.mailUnselectAll);

        // All four batch buttons share one listener, which tells them apart by reference.
        manageButton.setOnClickListener(buttonListener);
        confirmButton.setOnClickListener(buttonListener);
        batchActionButton.setOnClickListener(buttonListener);
        cancelSelectButton.setOnClickListener(buttonListener);

        pageCountButton.setOnClickListener(new ComposeClickListener(this));

        sendButton.setOnClickListener(new SendAmountClickListener(this));

        cancelButton.setOnClickListener(new CancelComposeClickListener(this));

        // The footer starts in normal paging mode; updateButtonState then sets the batch buttons
        // from the adapter and the page controls from slot 0.
        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        pageCountButton.setVisibility(View.VISIBLE);
        pageTotalText.setVisibility(View.VISIBLE);
        manageButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        batchActionButton.setVisibility(View.GONE);
        cancelSelectButton.setVisibility(View.GONE);
        extraButton.setVisibility(View.GONE);

        updateButtonState();
    }

    /**
     * Brings the footer in line with the adapter's batch mode and slot 0's paging numbers, and
     * writes the "current /total" page label.
     */
    private void updateButtonState() {
        if (adapter instanceof SecondaryItemAdapter) {
            if (!((SecondaryItemAdapter) adapter).isBatchMode()) {
                manageButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                batchActionButton.setVisibility(View.GONE);
                cancelSelectButton.setVisibility(View.GONE);
            } else {
                manageButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                batchActionButton.setVisibility(View.VISIBLE);
                cancelSelectButton.setVisibility(View.VISIBLE);
            }
        }

        // In slot 0, waitTime is the page count and stock the current page.
        if (((ArmySlot) window.mailData.slots.get(Byte.valueOf((byte) 0))).waitTime == 1) {
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
        } else if (((ArmySlot) window.mailData.slots.get(Byte.valueOf((byte) 0))).stock == 1
                && ((ArmySlot) window.mailData.slots.get((byte) 0)).waitTime > ((ArmySlot) window.mailData.slots
                        .get((byte) 0)).stock) {
            prevButton.setEnabled(false);
            nextButton.setEnabled(true);
        } else if (((ArmySlot) window.mailData.slots.get(Byte.valueOf((byte) 0))).waitTime == ((ArmySlot) window.mailData.slots
                .get(Byte.valueOf((byte) 0))).stock
                && ((ArmySlot) window.mailData.slots.get((byte) 0)).waitTime > 1) {
            prevButton.setEnabled(true);
            nextButton.setEnabled(false);
        }
        // Stock 1 with waitTime 3 disables prev, enables next and shows "1 /3". Stock 3 of 3
        // enables prev and disables next.
        ArmySlot armySlot = (ArmySlot) window.mailData.slots.get((byte) 0);
        prevButton.setEnabled(armySlot.stock > 1);
        nextButton.setEnabled(armySlot.stock >= armySlot.waitTime ? false
                : true);
        pageCountButton.setText(armySlot.stock + "");
        pageTotalText.setText(" /" + armySlot.waitTime);
    }

    @Override
    public final View createSummaryView() {
        return contentView;
    }

    @Override
    public final void onResult(ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
        case 9001:
            // mailData is replaced even on failure, so later reads of slot 0 see this reply either
            // way.
            window.mailData = ((ArmyMessage) protocolRequest);
            if (protocolRequest.stateCode == 1) {
                // onResume refreshes the selected tab; for this tab that reruns refresh and
                // updateButtonState with the new page.
                window.onResume();
                pageCountButton.setVisibility(View.VISIBLE);
                pageTotalText.setVisibility(View.VISIBLE);
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                amountInput.setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                composing = false;
            } else {
                PopupManager.show(new TextPopup(window.getContext(),
                        protocolRequest.message));
            }
            // Both branches clear loading, which lets SendAmountClickListener send again.
            GameActivity.instance.hideLoadingOverlay();
            window.loading = false;
            break;
        }
    }

    @Override
    public final View createBodyView() {
        return listWidget.getRoot();
    }

    @Override
    public final void refresh() {
        // Resets the shared static type to 0 so SendAmountClickListener reads slot 0, this tab's
        // paging slot.
        window.currentType = 0;

        // Scrolls to the top before notifying the adapter, so a new page starts at its first row.
        listView.setSelection(0);
        adapter.notifyDataSetChanged();
        listView.invalidate();

        listWidget.updateVisibility();
        updateButtonState();
    }

    @Override
    public final void leaveBatchMode() {
        ((SecondaryItemAdapter) adapter).setBatchMode(false);
    }

    @Override
    public final ArrayList getMails() {
        SecondaryItemAdapter secondaryItemAdapter = (SecondaryItemAdapter) adapter;
        return secondaryItemAdapter.getSelectedIds();
    }

    @Override
    public final byte getMailType() {
        return 0;
    }

    /**
     * Only turns batch mode on; leaveBatchMode turns it off.
     */
    public final void toggleSelectionMode() {
        if (adapter instanceof SecondaryItemAdapter) {
            ((SecondaryItemAdapter) adapter).setBatchMode(true);
        }
        updateButtonState();
    }

    /**
     * Selects every list item through the adapter; the footer is not updated here.
     */
    public final void selectAll() {
        ((SecondaryItemAdapter) adapter).selectAllItems(true);
    }

    public final void unselectAll() {
        ((SecondaryItemAdapter) adapter).clearSelection();
        updateButtonState();
    }

    public final void confirmBatchAction() {
        // With nothing selected, a notice popup appears instead; otherwise DeleteConfirmPage asks
        // before anything is sent.
        if (getMails().size() == 0) {
            String message = context.getString(StringIds.mailNoneSelected);
            PopupManager.show(new TextPopup(context, message));
        } else {
            PopupManager.show(new DeleteConfirmPage(context, this));
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the batch buttons.
     */
    public View.OnClickListener buttonListener = new MailButtonClickListener(
            this);

}
