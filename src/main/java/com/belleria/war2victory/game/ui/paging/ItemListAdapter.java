/*
 * List adapter over CommanderPanel data. reload fetches either entries or records by mode, and
 * getView binds each Reward's label and formatted score into a recycled row with its own click
 * listener. The constructor fixes mode at 1, so records are what get loaded. To show new data,
 * call reload and then notifyDataSetChanged.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.protocol.Reward;
import com.belleria.war2victory.util.UiUtils;

import java.util.List;

public final class ItemListAdapter extends BaseAdapter {

    private final Context context;
    final PopupView panel;
    /**
     * 0 picks entries and any other value picks records; rows are enabled only in mode 1.
     */
    private final int mode;
    /**
     * Assigned by reload, which the constructor calls before any adapter method can run.
     */
    private List items;

    public ItemListAdapter(final PopupView parent) {
        context = GameActivity.instance;
        panel = parent;
        mode = 1;
        reload();
    }

    public final void reload() {
        if (mode == 0) {
            items = CommanderPanel.getInstance().getEntries();
        } else {
            items = CommanderPanel.getInstance().getRecords();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Out-of-range positions yield null instead of throwing.
        if (position < items.size()
                && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        if (position < items.size()
                && position >= 0) {
            // A reward's expireTime doubles as its row id; -1 marks an out-of-range position.
            return ((Reward) items.get(position)).expireTime;
        }
        return -1;
    }

    @Override
    public final View getView(final int position,
                              final View convertView,
                              final ViewGroup parent) {
        ItemViewHolder holder;
        View view;
        // Rows are inflated once and their child views cached in an ItemViewHolder tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ItemViewHolder(this);
            view = View.inflate(context, LayoutIds2.aV, null);
            holder.icon = (ImageView) view.findViewById(ViewIds.zV);
            holder.nameText = (TextView) view.findViewById(ViewIds.zW);
            holder.valueText = (TextView) view.findViewById(ViewIds.zX);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) convertView.getTag();
        }
        final Reward item = (Reward) items.get(position);
        final int level = item.kind;
        holder.nameText.setText(item.label);
        // The score field is formatted as a date-time for the value column.
        holder.valueText.setText(UiUtils.formatDateTime(item.score));
        // A new listener on each bind ties the click to the reward now in this row, not the one
        // the recycled view showed before.
        view.setOnClickListener(new ItemClickListener(this, item));
        view.setEnabled(mode == 1);
        return view;
    }
}
