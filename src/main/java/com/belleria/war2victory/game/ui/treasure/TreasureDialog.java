/*
 * Treasure tab inside a popup. It reads the owner uid from the 11002 protocol object and the
 * target name from the 12012 one, and builds a summary bar with buy and claim-all buttons plus a
 * list backed by a TreasureAdapter. Taps start network flows through BuyClickListener and
 * ListClickListener. Their callbacks end in refresh, which reloads the adapter, redraws the list
 * and updates the claim-all button and target name.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
import com.belleria.war2victory.protocol.info.LongPairStateProtocol;
import com.belleria.war2victory.protocol.info.PageListProtocol;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class TreasureDialog extends TabItem
{
    /**
     * Uid copied from the 11002 protocol object at construction; requests from this tab and its
     * adapter carry it.
     */
    long ownerId;
    /**
     * Title text of the buy confirm dialog, reread from the 12012 protocol object on each refresh.
     */
    String targetName;
    /**
     * Holds the claim_all_button view, not buy_button; refresh enables it only when the report
     * size is above 0.
     */
    private Button buyButton;
    private ListView listView;
    private TreasureAdapter adapter;
    private boolean readOnly;
    
    public TreasureDialog(final Context context, final boolean readOnly)
    {
        super(context, StringIds.treasure_title);
        ownerId = ((OfficerRecord)NetworkManager.getInstance().createRequest(11002)).general.uid;
        this.readOnly = readOnly;
        // The adapter is built here, before createBodyView, so the body can attach it directly.
        adapter = new TreasureAdapter(ownerId, this, readOnly);
        targetName = ((PageListProtocol)NetworkManager.getInstance().createRequest(12012)).getReportName();
    }
    
    @Override
    public final View createSummaryView()
    {
        final View inflate = View.inflate(context, LayoutIds2.treasure_summary, null);
        ((Button)inflate.findViewById(ViewIds.buy_button)).setOnClickListener(new BuyClickListener(this));
        buyButton = (Button)inflate.findViewById(ViewIds.claim_all_button);
        buyButton.setOnClickListener(new ListClickListener(this));
        if (readOnly)
        {
            // 8 is View.GONE, so in read-only mode both buttons leave the layout, unlike the
            // INVISIBLE buttons in the adapter.
            inflate.findViewById(ViewIds.buy_button).setVisibility(8);
            inflate.findViewById(ViewIds.claim_all_button).setVisibility(8);
        }
        else
        {
            inflate.findViewById(ViewIds.buy_button).setVisibility(0);
            inflate.findViewById(ViewIds.claim_all_button).setVisibility(0);
        }
        return inflate;
    }
    
    @Override
    public final View createBodyView()
    {
        final ListPanel create = ListViewFactory.newSizedView(PanelSize.LARGE);
        (listView = create.getListView()).setAdapter(adapter);
        listView.setBackgroundColor(context.getResources().getColor(ColorIds.list_background));
        return create.getRoot();
    }
    
    @Override
    public final void refresh()
    {
        // refresh needs createSummaryView and createBodyView to have run, since listView and
        // buyButton are set only there.
        adapter.reload();
        adapter.notifyDataSetChanged();
        listView.invalidate();
        final PageListProtocol prot = (PageListProtocol)NetworkManager.getInstance().createRequest(12012);
        // A report size of 0 disables claim-all; any positive size, such as 1, enables it.
        if (prot.getReportSize() > 0)
        {
            buyButton.setEnabled(true);
        }
        else
        {
            buyButton.setEnabled(false);
        }
        targetName = prot.getReportName();
    }
    
    @Override
    public final void onDestroy()
    {
    }
    
    protected final void claimAll()
    {
        GameActivity.instance.showLoadingOverlay();
        final LongPairStateProtocol prot = (LongPairStateProtocol)NetworkManager.getInstance().createRequest(12004);
        // Only the owner id is set, unlike TreasureAdapter.claimItem, which also sets an item id;
        // RefreshCallback handles the 12004 result.
        prot.setIdOnly(ownerId);
        NetworkManager.getInstance().sendByIdsFlagged(false, new RefreshCallback(this), new int[]{prot.protocolId});
    }
}
