/*
 * List adapter for the treasure tab. Position 0 is a header with a dot indicator, a current/max
 * count and a button that opens the detail popup; later positions are the report items of the
 * 12012 protocol object. Each item row has an action button that claims that item by request 12004
 * through a TreasureCallback. Read-only mode hides both kinds of button. Counts and items are
 * copied into fields by reload, which TreasureDialog.refresh calls before notifyDataSetChanged.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.framework.customview.DotIndicator;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.ItemInfo;
import com.belleria.war2victory.protocol.info.LongPairStateProtocol;
import com.belleria.war2victory.protocol.info.PageListProtocol;

import java.util.List;

public final class TreasureAdapter extends BaseAdapter
{
    /**
     * Header text shows these as current/max. They are set only by reload, while the dot indicator
     * reads the protocol object on each header draw, so the two can differ until the next reload.
     */
    private int maxCount;
    private int currentCount;
    /**
     * When true, the header button and every row's action button are made invisible but keep their
     * space.
     */
    private boolean hideActions;
    
    Context context = GameActivity.instance;
    private List<ItemInfo> items;
    /**
     * Inflated once and returned for position 0 on every call, so the same header view is reused
     * across draws.
     */
    private View headerView;
    
    TreasureDialog owner;
    long ownerId;
    
    public TreasureAdapter(final long id, final TreasureDialog dialog, final boolean readOnly)
    {
        super();
        ownerId = id;
        owner = dialog;
        hideActions = readOnly;

        headerView = View.inflate(context, LayoutIds2.treasure_header, null);
        
        reload();
    }
    
    protected final void sendUse()
    {
        GameActivity.instance.showLoadingOverlay();
        final PageListProtocol prot = (PageListProtocol)NetworkManager.getInstance().createRequest(12012);
        // The first query argument is 1 here, while TreasureRequest.useItem uses 2; OpenCallback
        // hides the overlay shown above when the 12012 result arrives.
        prot.setQuery((byte)1, ownerId, 1);
        NetworkManager.getInstance().sendByIdsFlagged(false, new OpenCallback(this), new int[]{prot.protocolId});
    }
    
    protected final void claimItem(final long cimeliaId)
    {
        GameActivity.instance.showLoadingOverlay();
        final LongPairStateProtocol prot = (LongPairStateProtocol)NetworkManager.getInstance().createRequest(12004);
        // The pair is the owner id and the tapped item's id; TreasureCallback handles the 12004
        // result and the chain that follows.
        prot.setIdAndValue(ownerId, cimeliaId);
        NetworkManager.getInstance().sendByIdsFlagged(false, new TreasureCallback(this), new int[]{prot.protocolId});
    }
    
    public final void reload()
    {
        final PageListProtocol prot = (PageListProtocol)NetworkManager.getInstance().createRequest(12012);
        maxCount = prot.getReportCount();
        currentCount = prot.getReportSize();
        items = prot.getReportItems();
    }
    
    // Position 0 is the header row; items follow from position 1.
    @Override
    public final int getCount()
    {
        // The header always counts, so an empty or null list still yields 1, and three items give
        // 4.
        return (items != null) ? (1 + items.size()) : 1;
    }

    @Override
    public final Object getItem(int position) 
    {
        // Position 0 and a null list both yield null; position 3 maps to items index 2.
        return (position != 0 && items != null) ? items.get(position - 1) : null;
    }

    @Override
    public final long getItemId(int position) 
    {
        return (position != 0 && items != null) ? items.get(position - 1).id : 0L;
    }

    @Override
    public final View getView(final int n, final View convertView, final ViewGroup viewGroup) 
    {
        View result = null;
        if(n == 0)
        {
            final LinearLayout linearLayout = (LinearLayout) headerView.findViewById(ViewIds.indicator_container);
            // Old indicator views are removed first, since the header is reused and each draw adds
            // a new DotIndicator.
            linearLayout.removeAllViews();
            final PageListProtocol prot = (PageListProtocol)NetworkManager.getInstance().createRequest(12012);
            final DotIndicator dotIndicator = new DotIndicator(context);
            dotIndicator.setLeftCount(prot.getReportCount());
            dotIndicator.setRightCount(prot.getReportSize());
            linearLayout.addView(dotIndicator.getRoot());
            final TextView textView = (TextView) headerView.findViewById(ViewIds.count_text);
            textView.setText(currentCount + "/" + maxCount);
            final ImageView imageView = (ImageView) headerView.findViewById(ViewIds.header_button);
            // Each header draw replaces the button's listener with a fresh one bound to this
            // adapter.
            imageView.setOnClickListener(new HeaderClickListener(this));
            if (hideActions)
            {
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the button keeps its place in the
                // layout either way.
                imageView.setVisibility(4);
            }
            else
            {
                imageView.setVisibility(0);
            }
            result = headerView;
        }
        else
        {
            ItemHolder holder = null;
            // A convertView with the header's id is treated like no view at all, so the header,
            // which carries no ItemHolder tag, is never cast as an item row.
            if (convertView == null || convertView.getId() == headerView.getId())
            {
                result = View.inflate(context, LayoutIds2.treasure_item, null);
                holder = new ItemHolder(this);
                holder.iconView = (ImageView) result.findViewById(ViewIds.item_icon);
                holder.nameView = (TextView) result.findViewById(ViewIds.item_name);
                holder.infoView = (TextView) result.findViewById(ViewIds.item_count);
                holder.descView = (TextView) result.findViewById(ViewIds.item_desc);
                holder.actionView = (ImageView) result.findViewById(ViewIds.item_action);
                result.setTag(holder);
            }
            else
            {
                result = convertView;
                holder = (ItemHolder) result.getTag();
            }
            // Position n maps to item n-1 because of the header, so n=1 draws the first item.
            final ItemInfo item = items.get(n - 1);
            // As in the detail list, the icon id is the item's expireTime cast to int.
            ImageLoader.showImageById((int)item.expireTime, ImageCategory.cimelia, holder.iconView);
            holder.nameView.setText(item.name);
            RarityColors.setRarityColor(holder.nameView, item.level);
            holder.infoView.setText(context.getString(StringIds.item_count_prefix) + item.count);
            holder.descView.setText(item.desc);
            holder.actionView.setBackgroundResource(DrawableIds.item_action_background);
            // Rebound on each draw so a recycled row acts on the item it now shows.
            holder.actionView.setOnClickListener(new ItemClickListener(this, item));
            if (hideActions)
            {
                holder.actionView.setVisibility(4);
            }
            else
            {
                holder.actionView.setVisibility(0);
            }
            int drawableId = DrawableIds.list_row_background;
            // Striping counts the header as position 0, so the first item (n=1) has no background
            // and the second (n=2) is shaded.
            if (n % 2 == 1)
            {
                drawableId = 0;
            }
            result.setBackgroundResource(drawableId);
        }
        return result;
    }
}
