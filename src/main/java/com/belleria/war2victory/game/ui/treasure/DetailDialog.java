/*
 * Popup listing items in a ListPanel through a DetailAdapter, with a back link to the
 * TreasureDialog that opened it. onResume reloads the adapter's rows, notifies the list and
 * updates the panel. It relies on createBody having already set adapter and dialog, which
 * otherwise stay null.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;

public final class DetailDialog extends ContentPopup
{
    private ListView listView;
    private ListPanel dialog;
    private DetailAdapter adapter;
    private long ownerId;
    
    /**
     * Read by DetailCallback to refresh the treasure tab once a claim's chain completes.
     */
    TreasureDialog owner;
    
    public DetailDialog(final long id, final Context context, final TreasureDialog dialog)
    {
        super(context, dialog.getOwner(), false);
        this.owner = dialog;
        this.ownerId = id;
        this.setTitleRes(StringIds.treasure_title);
        this.onCreateContentView();
    }
    
    @Override
    public final View createFooter()
    {
        return null;
    }
    
    @Override
    public final void onHide()
    {
    }
    
    @Override
    public final void onResume()
    {
        adapter.reload();
        adapter.notifyDataSetChanged();
        dialog.updateVisibility();
    }
    
    @Override
    public final View createBody()
    {
        // The adapter takes the owner id the constructor stored, so that id must be set before the
        // content view is built.
        adapter = new DetailAdapter(this, ownerId);
        dialog = ListPanel.create(PanelSize.MIDDLE);
        dialog.setEmptyMessage(StringIds.treasure_empty);
        listView = dialog.getListView();
        dialog.hideDivider();
        listView.setAdapter(adapter);
        dialog.updateVisibility();
        return dialog.getRoot();
    }
}
