/*
 * Feeds a list with the hero entries of the 8012 message and builds one row per entry. loadData
 * copies that message's fields into the adapter, and notifyDataSetChanged calls it again before
 * redrawing, so the rows follow what the message held at the last refresh. Each bound row gets an
 * ActionClickListener carrying this adapter, the row holder and the entry.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.HeroResponse;
import com.belleria.war2victory.protocol.message.HeroEntry;
import com.belleria.war2victory.game.common2.ResourceIds;

import java.util.List;

public final class DetailAdapter extends BaseAdapter {

    private Context context;

    private int state;

    /**
     * Package-visible because ActionClickListener sends it with each 8013 request; it is set only
     * in the constructor.
     */
    long targetId;

    /**
     * Used as an index into ResourceIds.wallIds in getView, so it must lie within that array.
     */
    private int troopType;

    private int maxCount;

    private String unitName;

    @SuppressWarnings("rawtypes")
    private List items;
    
    final TroopDetailPage page;

    public DetailAdapter(TroopDetailPage page, Context context, long targetId) {
        super();
        this.page = page;
        this.context = context;
        this.targetId = targetId;
        loadData();
    }

    /**
     * Rereads the message returned by createRequest(8012), so calling it after an 8012 reply picks
     * up that reply's values. items is reassigned to the new list, not merged.
     */
    private void loadData() {
        HeroResponse troopInfo = (HeroResponse) NetworkManager.getInstance().createRequest(8012);
        this.troopType = troopInfo.getLevel();
        this.maxCount = troopInfo.getHeroCount();
        this.unitName = troopInfo.getName();
        this.state = troopInfo.getCost();
        this.items = troopInfo.getHeroes();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Positions outside 0..size-1 give null instead of throwing; for example, with 3 items
        // position 3 returns null.
        if (0 <= position && position <= items.size() - 1) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        if (0 <= position && position <= items.size() - 1) {
            return ((HeroEntry) items.get(position)).id;
        }
        return -1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        DetailViewHolder holder;
        // A new row is inflated and wired only when there is no recycled view. Recycled rows carry
        // their holder in the view tag.
        if (view == null) {
            holder = new DetailViewHolder(this, (byte) 0);
            view = View.inflate(this.context, LayoutIds2.dG, null);

            holder.title = (TextView) view.findViewById(ViewIds.lr);
            holder.subtitle = (TextView) view.findViewById(ViewIds.AC);
            holder.amount = (TextView) view.findViewById(ViewIds.yO);
            holder.actionButton = (ImageView) view.findViewById(ViewIds.lq);

            view.setTag(holder);
        } else {
            holder = (DetailViewHolder) view.getTag();
        }

        // Unlike getItem, there is no bounds check here; ListView only binds positions below
        // getCount.
        HeroEntry item = (HeroEntry) items.get(position);

        holder.title.setText(GameActivity.instance.getString(StringIds.pc) + ":" + item.level);
        holder.subtitle.setText("+" + item.star + item.name);
        // An attack value of 1 shows the unit name; any other value shows the wall string selected
        // by troopType.
        if (item.attack == 1) {
            holder.amount.setText(GameActivity.instance.getString(StringIds.hL) + unitName);
        } else {
            holder.amount.setText(GameActivity.instance.getString(StringIds.hL)
                    + GameActivity.instance.getString(ResourceIds.wallIds[troopType]));
        }

        // A new listener is set on every bind so a recycled row never acts on the entry it showed
        // before.
        ActionClickListener listener = new ActionClickListener(this, holder, item);
        holder.actionButton.setOnClickListener(listener);

        // state 0: not yet available, 1: can be claimed, otherwise already claimed
        if (item.defense == 0) {
            holder.actionButton.setEnabled(false);
            holder.actionButton.setBackgroundResource(DrawableIds.bg);
        } else if (item.defense == 1) {
            holder.actionButton.setEnabled(true);
            holder.actionButton.setBackgroundResource(DrawableIds.at);
        } else {
            holder.actionButton.setEnabled(false);
            holder.actionButton.setBackgroundResource(DrawableIds.bh);
        }
        // Rows alternate: position 0 gets the striped drawable, 1 gets none, 2 gets the striped
        // drawable again.
        if (position % 2 == 1)
            view.setBackgroundResource(0);
        else
            view.setBackgroundResource(DrawableIds.bE);
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Reloading before the base call makes the redrawn rows read the new items.
        loadData();
        super.notifyDataSetChanged();
    }

}
