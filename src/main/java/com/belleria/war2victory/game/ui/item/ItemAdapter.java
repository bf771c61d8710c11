/*
 * Shows the item list of the cached 8007 request as rows and routes each row's button to one of
 * two subclass hooks. Every count, item and view call reads that list again, so the rows follow
 * whichever 8007 reply was parsed last. A recycled row keeps its ItemHolder in the tag, and
 * ItemHolder passes clicks back to onButtonClick with the position it stores.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.TargetRequest;
import com.belleria.war2victory.protocol.message.TeamInfo;

import java.util.ArrayList;

/**
 * List of the items offered for an action, from the last protocol 8007 reply. Each row shows the
 * item and how many the player holds; its button uses a held item, or asks to buy one when none
 * is held.
 */
public abstract class ItemAdapter extends BaseAdapter {
    protected final Context context;

    public ItemAdapter(final Context context) {
        this.context = context;
    }

    private ArrayList items() {
        // createRequest returns the same cached TargetRequest on every call, so this reads
        // whatever the latest 8007 reply left in it.
        return ((TargetRequest) NetworkManager.getInstance().createRequest(8007)).getItems();
    }

    @Override
    public int getCount() {
        final ArrayList items = items();
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view;
        final ItemHolder holder;
        // Views are looked up once per inflated row. The holder in the tag lets a recycled
        // convertView skip the lookups and keep its click listener.
        if (convertView == null) {
            view = View.inflate(context, LayoutIds2.actionItemRow, null);
            holder = new ItemHolder(this);
            holder.icon = (ImageView) view.findViewById(ViewIds.actionItemIcon);
            holder.name = (TextView) view.findViewById(ViewIds.actionItemName);
            holder.count = (TextView) view.findViewById(ViewIds.actionItemCount);
            holder.price = (TextView) view.findViewById(ViewIds.actionItemPrice);
            holder.button = (ImageButton) view.findViewById(ViewIds.actionItemButton);
            holder.button.setOnClickListener(holder);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemHolder) view.getTag();
        }
        // Set on every bind, because a recycled holder still carries its old row's position and
        // its button would act on that item.
        holder.position = position;
        final TeamInfo item = (TeamInfo) getItem(position);
        ImageLoader.showImageById(item.id, ImageCategory.cimelia, holder.icon);
        holder.name.setText(item.name);
        holder.count.setText("x" + item.memberCount);
        holder.price.setText(Integer.toString(item.power));
        return view;
    }

    /**
     * A held item is used at once; with none held, the buy step comes first.
     */
    final void onButtonClick(final int position) {
        final TeamInfo item = (TeamInfo) getItem(position);
        // Example: a held count of 2 goes to onItemClick; a count of 0 or below goes to
        // onItemAction, which also gets the position.
        if (item.memberCount > 0) {
            onItemClick(item);
        } else {
            onItemAction(item, position);
        }
    }

    public abstract void onItemClick(TeamInfo item);

    public abstract void onItemAction(TeamInfo item, int position);
}
