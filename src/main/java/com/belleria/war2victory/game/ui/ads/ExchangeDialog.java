/*
 * First tab of ExchangeMenu, with a summary header of paging controls above a list body. Paging
 * state comes from the 16006 request object: roomId is the current page, capacity is the page
 * count, and mode is also read. The summary line combines the 16001 object's version with
 * ArmyBonus.getHighestLevel(11). createSummaryView and createBodyView build the widgets and attach
 * the package's listeners. refresh writes to those widgets, so it must run after both, and it also
 * pushes the mode into the shared menu's selected flag.
 */
package com.belleria.war2victory.game.ui.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.cityproto.RequestMessage16006;
import com.belleria.war2victory.e.a.cityproto.BuildingListResponse;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class ExchangeDialog extends TabItem {
    /**
     * Widgets are package-private so the listeners in this package, which are handed this dialog,
     * can read and change them.
     */
    EditText inputField;
    private ResourceListAdapter listAdapter;
    private ListView listView;
    private TextView summaryText;
    Button confirmButton;
    Button resetButton;
    TextView pageTotal;
    Button pageNumberButton;
    Button nextButton;
    Button backButton;
    boolean flag = false;
    final Context context;
    final ExchangeMenu menu;
    /**
     * Both request objects are fetched once in the constructor and read again on every refresh, so
     * changes to their fields show up on the next refresh.
     */
    final RequestMessage16006 pageInfo;
    private final BuildingListResponse tradeInfoRequest;

    public ExchangeDialog(Context context, ExchangeMenu menu) {
        super(context, StringIds.fS);
        this.context = context;
        this.menu = menu;
        this.pageInfo = ((RequestMessage16006) NetworkManager.getInstance().createRequest(16006));
        this.tradeInfoRequest = ((BuildingListResponse) NetworkManager.getInstance().createRequest(16001));
    }

    @Override
    public final View createSummaryView() {
        View view = View.inflate(this.context, LayoutIds2.aN, null);
        this.backButton = ((Button) view.findViewById(ViewIds.fe));
        this.nextButton = ((Button) view.findViewById(ViewIds.fd));
        ((Button) view.findViewById(ViewIds.eX)).setOnClickListener(new OpenSearchListener(this));
        this.pageNumberButton = ((Button) view.findViewById(ViewIds.fb));
        this.pageTotal = ((TextView) view.findViewById(ViewIds.eY));
        this.inputField = ((EditText) view.findViewById(ViewIds.fc));
        this.confirmButton = ((Button) view.findViewById(ViewIds.fa));
        this.resetButton = ((Button) view.findViewById(ViewIds.eZ));
        this.summaryText = ((TextView) view.findViewById(ViewIds.ff));
        String str = this.context.getString(StringIds.jf);
        int heroLevel = ArmyBonus.getHighestLevel(11);
        // The version byte fills the first placeholder and the level the second; e.g. version 3
        // and level 7 give "3" then "7" in that order.
        this.summaryText.setText(String.format(str, Byte.valueOf(this.tradeInfoRequest.version), Integer.valueOf(heroLevel)));
        // Initial paging text, e.g. roomId 2 and capacity 9 show "2" and " /9"; the back and next
        // enabled states are set only in refresh.
        this.pageNumberButton.setText(this.pageInfo.roomId + "");
        this.pageTotal.setText(" /" + this.pageInfo.capacity);
        Button refreshButton = ((Button) view.findViewById(ViewIds.fg));
        this.backButton.setOnClickListener(new PrevPageListener(this));
        this.nextButton.setOnClickListener(new NextPageListener(this));
        refreshButton.setOnClickListener(new OpenFilterListener(this));
        this.pageNumberButton.setOnClickListener(new ShowInputListener(this));
        this.confirmButton.setOnClickListener(new SubmitInputListener(this));
        this.resetButton.setOnClickListener(new CancelInputListener(this));
        return view;
    }

    @Override
    public final View createBodyView() {
        this.listAdapter = new ResourceListAdapter(this);
        ListPanel panel = new ListPanel(PanelSize.LARGE);
        panel.setEmptyMessage(StringIds.je);
        this.listView = panel.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(new ListingClickListener(this));
        return panel.getRoot();
    }

    @Override
    public final void refresh() {
        // Mode 1 marks the shared menu as selected; any other mode clears it.
        this.menu.selected = (this.pageInfo.mode == 1);
        String format = this.context.getString(StringIds.jf);
        int level = ArmyBonus.getHighestLevel(11);
        this.summaryText.setText(String.format(format, Byte.valueOf(this.tradeInfoRequest.version), Integer.valueOf(level)));
        this.listAdapter.notifyDataSetChanged();
        // Back is disabled on page 1 and next on the last page, where roomId equals capacity; e.g.
        // roomId 1 with capacity 1 disables both.
        this.backButton.setEnabled(this.pageInfo.roomId != 1);
        this.nextButton.setEnabled(this.pageInfo.roomId != this.pageInfo.capacity);
        this.pageNumberButton.setText(this.pageInfo.roomId + "");
        this.pageTotal.setText(" /" + this.pageInfo.capacity);
    }
}
