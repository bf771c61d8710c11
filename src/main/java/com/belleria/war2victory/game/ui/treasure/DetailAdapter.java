/*
 * List adapter for the detail popup. Its rows come from the getUnweaItems list of the 12012
 * protocol object, each drawn as a treasure row with icon, rarity-coloured name, count and
 * description. Each row also gets an action button, and a tap on it calls claimItem, which sends
 * request 12003 with a DetailCallback. That callback later closes the popup and refreshes the
 * TreasureDialog. reload must run before notifyDataSetChanged for new rows to show.
 */
package com.belleria.war2victory.game.ui.treasure;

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
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.ItemInfo;
import com.belleria.war2victory.protocol.info.LongPairProtocol;
import com.belleria.war2victory.protocol.info.PageListProtocol;

import java.util.List;

public final class DetailAdapter extends BaseAdapter
{
    /**
     * Rows in display order; a null list counts as empty in getCount, getItem and getItemId.
     */
    private List<ItemInfo> items;
    private Context context;
    
    final DetailDialog dialog;
    /**
     * Sent as the first value of each 12003 request and later passed to TreasureRequest.useItem by
     * DetailCallback.
     */
    long ownerId;
    
    public DetailAdapter(final DetailDialog detailDailog, final long id)
    {
        super();
        this.context = GameActivity.instance;
        this.dialog = detailDailog;
        this.ownerId = id;
        // Rows are loaded at construction so the list has data on its first draw.
        this.reload();
    }
    
    public final void reload()
    {
        final PageListProtocol prot = (PageListProtocol)NetworkManager.getInstance().createRequest(12012);
        // Rows shown change only when reload runs again and notifyDataSetChanged follows, as
        // DetailDialog.onResume does.
        items = prot.getUnweaItems();
    }
    
    protected final void claimItem(final long cimeliaId)
    {
        // The overlay stays up until DetailCallback receives the 12012 result that ends the
        // follow-up chain.
        GameActivity.instance.showLoadingOverlay();
        final LongPairProtocol prot = (LongPairProtocol)NetworkManager.getInstance().createRequest(12003);
        // The pair is the adapter's owner id first and the tapped row's item id second.
        prot.setPair(ownerId, cimeliaId);
        NetworkManager.getInstance().sendByIdsFlagged(false, new DetailCallback(this), new int[]{prot.protocolId});
    }
    
    @Override
    public final int getCount()
    {
        return (items != null) ? items.size() : 0;
    }
    
    @Override
    public final Object getItem(final int index)
    {
        return (items != null) ? items.get(index) : null;
    }
    
    @Override
    public final long getItemId(final int index)
    {
        return (items != null) ? items.get(index).id : 0L;
    }
    
    @Override
    public final View getView(final int n, final View convertView, final ViewGroup viewGroup)
    {
        View result = null;
        DetailHolder holder = null;
        // New rows are inflated and their children cached in a DetailHolder tag; recycled rows
        // reuse that holder, so a convertView must come from this method.
        if (convertView == null)
        {
            result = View.inflate(context, LayoutIds2.treasure_item, null);
            holder = new DetailHolder(this);
            holder.iconView = (ImageView)result.findViewById(ViewIds.item_icon);
            holder.nameView = (TextView)result.findViewById(ViewIds.item_name);
            holder.levelView = (TextView)result.findViewById(ViewIds.item_count);
            holder.descView = (TextView)result.findViewById(ViewIds.item_desc);
            holder.actionView = (ImageView)result.findViewById(ViewIds.item_action);
            result.setTag(holder);
        }
        else
        {
            result = convertView;
            holder = (DetailHolder)result.getTag();
        }
        final ItemInfo item = items.get(n);
        // The icon is looked up by the item's expireTime field cast to int, in the cimelia image
        // category.
        ImageLoader.showImageById((int) item.expireTime, ImageCategory.cimelia, holder.iconView);
        holder.nameView.setText(item.name);
        RarityColors.setRarityColor(holder.nameView, item.level);
        holder.levelView.setText(context.getString(StringIds.item_count_prefix) + item.count);
        holder.descView.setText(item.desc);
        holder.actionView.setBackgroundResource(DrawableIds.item_action_background);
        // A new listener is bound on every call so a recycled row claims the item it now shows,
        // not the one it held before.
        holder.actionView.setOnClickListener(new DetailClickListener(this, item));
        int drawableId = DrawableIds.list_row_background;
        // Even positions get the row background and odd ones none: rows 0 and 2 are shaded, row 1
        // is plain.
        if (n % 2 == 1)
        {
            drawableId = 0;
        }
        result.setBackgroundResource(drawableId);
        return result;
    }
}
