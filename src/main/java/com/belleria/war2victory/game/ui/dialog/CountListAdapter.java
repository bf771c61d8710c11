/*
 * List adapter that shows the entries held by a TroopCountDialog's troopData, treating each as a
 * TokenInfo row. It keeps its own reference to that list, taken at construction and re-read on
 * every notifyDataSetChanged, so the dialog's onResume picks up a list the request has replaced.
 * Rows are recycled through a holder stored in the view tag.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.packet.TokenInfo;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

final class CountListAdapter extends BaseAdapter {
	
    public CountListAdapter(TroopCountDialog troopcountdialog) {
        super();
        owner = troopcountdialog;
        items = owner.troopData.entries;
    }
    
    public final int getCount() {
        return items.size();
    }
    
    public final Object getItem(int itemposition) {
        return items.get(itemposition);
    }
    
    public final long getItemId(int itemposition) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return itemposition;
    }
    
    public final View getView(int itemposition, View view,
            ViewGroup viewgroup) {
        ViewHolder viewholder;
        
        // A new row is inflated and its four text views are cached in the tag only when no
        // recycled view is offered; otherwise the cached holder is reused.
        if (view == null) {
            view = View.inflate(owner.getContext(), LayoutIds2.G,
                    null);
            viewholder = new ViewHolder(this);
            viewholder.nameText = (TextView) view.findViewById(ViewIds.E);
            viewholder.rankText = (TextView) view.findViewById(ViewIds.H);
            viewholder.powerText = (TextView) view.findViewById(ViewIds.G);
            viewholder.timeText = (TextView) view.findViewById(ViewIds.F);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        
        TokenInfo officerentry = (TokenInfo) items
                .get(itemposition);
        viewholder.nameText.setText(UiUtils.formatDate(officerentry.start));
        CharSequence charsequence;
        // Kind values 0 to 3 each select their own label; any other value, negative ones included,
        // falls back to a shared default label.
        switch (officerentry.kind) {
        case 0:
            charsequence = owner.getContext().getText(StringIds.bO);
            break;
        case 1:
            charsequence = owner.getContext().getText(StringIds.bN);
            break;
        case 2:
            charsequence = owner.getContext().getText(StringIds.bM);
            break;
        case 3:
            charsequence = owner.getContext().getText(StringIds.bL);
            break;
        default:
            charsequence = owner.getContext().getText(StringIds.sG);
            break;
        }
        viewholder.rankText.setText(charsequence);
        viewholder.powerText.setText(officerentry.secret);
        viewholder.timeText.setText(officerentry.token);
        
        return view;
    }
    
    public final void notifyDataSetChanged() {
        // Re-reading the field before notifying makes the adapter count and index the current list
        // object rather than the one seen at construction.
        items =
                owner.troopData.entries;
        super.notifyDataSetChanged();
    }
    
    private ArrayList items;
    final TroopCountDialog owner;
}
