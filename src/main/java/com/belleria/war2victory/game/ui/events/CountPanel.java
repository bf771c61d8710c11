/*
 * Shows a paged list of alert records, with a header for moving between pages. The page state
 * lives on the AlarmListProtocol object that NetworkManager returns for id 20002: flag is the
 * current page and page is the last one. Every handler reads that object afresh. A page change
 * writes the new page with setFilter, shows the loading overlay and sends 20002 with this panel as
 * callback; onResult then redraws the list, labels and arrows and hides the overlay. The header
 * toggles between a page display and a number input.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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
import com.belleria.war2victory.protocol.report.AlarmListProtocol;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.util.UiUtils;

/**
 * Paged intelligence list with controls to step through pages or enter a page number.
 */
public final class CountPanel extends BaseIntelligencePanel implements View.OnClickListener,
        ProtocolCallback {
    /**
     * Set by createBodyView; refreshView also calls panel.refresh unguarded, so createBodyView and
     * createSummaryView must both run before any refresh.
     */
    private ListView list;
    private ListPanel panel;

    /**
     * Package-private so the listeners in this package can swap the header between page mode and
     * input mode.
     */
    Button minusButton;
    Button plusButton;
    Button countButton;
    TextView maxLabel;
    EditText inputField;
    Button confirmButton;
    Button backButton;

    public CountPanel(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Minus is enabled only above page 1 and plus only below the last page; e.g. flag 1 of 3
     * enables just plus, 3 of 3 just minus, and flag 1 with page 0 disables both.
     */
    private void refreshButtons() {
        AlarmListProtocol infoProtocal = (AlarmListProtocol) NetworkManager.getInstance()
                .createRequest(20002);

        if (infoProtocal.flag <= 1) {
            minusButton.setEnabled(false);
        } else {
            minusButton.setEnabled(true);
        }

        if (infoProtocal.flag >= infoProtocal.page) {
            plusButton.setEnabled(false);
        } else {
            plusButton.setEnabled(true);
        }
    }

    /**
     * Restores page mode by showing the page number, total and arrows and hiding the input,
     * confirm and back controls; ShowInputListener does the reverse.
     */
    final void showCountView() {
        countButton.setVisibility(View.VISIBLE);
        maxLabel.setVisibility(View.VISIBLE);
        minusButton.setVisibility(View.VISIBLE);
        plusButton.setVisibility(View.VISIBLE);
        inputField.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
    }

    private void refreshView() {
        if (list != null) {
            ((CountItemAdapter)list.getAdapter()).refresh();
        }

        panel.refresh();

        AlarmListProtocol infoProtocal = (AlarmListProtocol) NetworkManager.getInstance()
                .createRequest(20002);

        // The current page shows alone and the total after a slash, e.g. flag 2 and page 7 give
        // "2" and " /7".
        countButton.setText("" + infoProtocal.flag);
        maxLabel.setText(" /" + infoProtocal.page);

        refreshButtons();
    }

    @Override
    public final View createSummaryView() {
        AlarmListProtocol infoProtocal = (AlarmListProtocol) NetworkManager.getInstance()
                .createRequest(20002);

        RelativeLayout panel = (RelativeLayout)View.inflate(context,
                LayoutIds2.intel_page_header, null);

        minusButton = (Button)panel.findViewById(ViewIds.prev_page_button);
        minusButton.setOnClickListener(this);

        plusButton = (Button)panel.findViewById(ViewIds.next_page_button);
        plusButton.setOnClickListener(this);

        countButton = (Button)panel.findViewById(ViewIds.page_button);
        maxLabel = (TextView)panel.findViewById(ViewIds.max_page_text);
        inputField = (EditText)panel.findViewById(ViewIds.page_input);
        confirmButton = (Button)panel.findViewById(ViewIds.page_confirm_button);
        backButton = (Button)panel.findViewById(ViewIds.page_back_button);

        countButton.setText("" + infoProtocal.flag);
        maxLabel.setText(" /" + infoProtocal.page);

        ((Button) panel.findViewById(ViewIds.page_filter_three_button)).setOnClickListener(new MinusSixListener(this));
        ((Button) panel.findViewById(ViewIds.page_filter_two_button)).setOnClickListener(new PlusSixListener(this));
        ((Button) panel.findViewById(ViewIds.page_filter_one_button)).setOnClickListener(new MinusThreeListener(this));
        // All three filter buttons open handler 113: button one with slot 1, button two with slot
        // 2 and button three with slot 3. The page button switches to input mode, back returns to
        // page mode, and confirm goes through onClick.
        countButton.setOnClickListener(new ShowInputListener(this));
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(new ShowCountListener(this));

        // Sets the arrows from the current protocol values before the header is first shown.
        refreshButtons();
        return panel;
    }

    @Override
    public final void onResult(final ProtocolRequest request) {
        // Only the 20002 reply is handled; any other id does nothing here.
        switch (request.protocolId) {
        case 20002:
            refreshView();
            GameActivity.instance.hideLoadingOverlay();
            break;
        }
    }

    @Override
    public final View createBodyView() {
        // Kept in a field because refreshView calls panel.refresh after every page reply.
        panel = ListViewFactory.newSizedView(PanelSize.LARGE);
        list = panel.getListView();

        panel.setEmptyMessage(StringIds.intel_page_empty);
        list.setAdapter(new CountItemAdapter(this));

        return panel.getRoot();
    }

    @Override
    public final void refresh() {
        refreshView();
    }

    /**
     * Every path changes the page on the shared protocol object before requesting. The response
     * then redraws through onResult.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        AlarmListProtocol infoProtocal = (AlarmListProtocol) NetworkManager.getInstance()
                .createRequest(20002);

        // The overlay stays until onResult sees the 20002 reply.
        if (id == ViewIds.next_page_button) {
            GameActivity.instance.showLoadingOverlay();
            infoProtocal.setFilter(infoProtocal.flag + 1);
            NetworkManager.getInstance().sendByIdsFlagged(false, this,
                    new int[] { 20002 });
        } else if (id == ViewIds.prev_page_button) {
            GameActivity.instance.showLoadingOverlay();
            infoProtocal.setFilter(infoProtocal.flag - 1);
            NetworkManager.getInstance().sendByIdsFlagged(false, this,
                    new int[] { 20002 });
        } else if (id == ViewIds.page_confirm_button) {
            int count = UiUtils.parseIntSafe(inputField.getText()
                    .toString());
            // A request goes out only for a different page within range; e.g. with flag 2 of 5,
            // input 4 is sent, while 2, 0 or 6 are dropped.
            if (count != infoProtocal.flag && count > 0 && count <= infoProtocal.page) {
                GameActivity.instance.showLoadingOverlay();
                infoProtocal.setFilter(count);
                NetworkManager.getInstance().sendByIdsFlagged(false, this,
                        new int[] { 20002 });
            }
            // Runs whether or not a request was sent, so a rejected number just clears the field
            // and returns to page mode.
            inputField.setText("");
            showCountView();
        }
    }
}
