/*
 * Abstract list adapter over the item list held by the request object that NetworkManager returns
 * for protocol 8007. Each row shows an icon, a name and a description, plus either an owned count
 * with a use button or a formatted price with a buy button. The button's listener calls back into
 * the subclass through onItemUse or onItemBuy. notifyDataSetChanged re-reads the list from that
 * request object before redrawing, so the view is refreshed after the object has been updated.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.TargetRequest;
import com.belleria.war2victory.protocol.message.TeamInfo;

import java.util.List;

public abstract class ItemListAdapter2 extends BaseAdapter {

    private final Context context;

    private TargetRequest model;

    private List items;

    public ItemListAdapter2(Context context) {
        this.context = context;
        // The list is read once here; getCount and getItem keep using this reference until
        // notifyDataSetChanged fetches it again.
        model = (TargetRequest) NetworkManager.getInstance()
                .createRequest(8007);

        items = model.getItems();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder2 itemViewHolder;
        
        // Recycled rows reuse the holder stored in the view tag, so the five findViewById lookups
        // happen only when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds2.cL, null);
            itemViewHolder = new ItemViewHolder2(this);
            itemViewHolder.icon = (ImageView) convertView.findViewById(ViewIds.kZ);
            itemViewHolder.nameText = (TextView) convertView.findViewById(ViewIds.la);
            itemViewHolder.countText = (TextView) convertView.findViewById(ViewIds.lb);
            itemViewHolder.descText = (TextView) convertView.findViewById(ViewIds.kY);
            itemViewHolder.actionButton = (ImageButton) convertView.findViewById(ViewIds.kX);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder2) convertView.getTag();
        }
        
        // 填充数据
        TeamInfo teamInfo = (TeamInfo) items.get(position);
        ImageLoader.showImageById(teamInfo.type, ImageCategory.cimelia, itemViewHolder.icon);
        itemViewHolder.nameText.setText(teamInfo.name);
        // Owned items show their count, e.g. memberCount 3 gives x3, with the use button. Items
        // with none show the power value through the format string, with the buy button. A new
        // listener is set on every bind, so a recycled row never keeps the previous row's item.
        if (teamInfo.memberCount > 0) {
            itemViewHolder.countText.setText("x" + teamInfo.memberCount);
            itemViewHolder.actionButton.setBackgroundResource(DrawableIds.as);
            itemViewHolder.actionButton.setOnClickListener(new ItemUseClickListener(this, teamInfo, position));
        } else {
            String txtFormat = context.getString(StringIds.kZ);
            itemViewHolder.countText.setText(String.format(txtFormat, teamInfo.power));
            itemViewHolder.actionButton.setBackgroundResource(DrawableIds.ar);
            itemViewHolder.actionButton.setOnClickListener(new ItemBuyClickListener(this, teamInfo, position));
        }
        itemViewHolder.descText.setText(teamInfo.leader);
        
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // 刷新数据
        model = (TargetRequest) NetworkManager.getInstance().createRequest(8007);
        items = model.getItems();
        
        // The new list must be in place before the base notification, because the list view calls
        // getCount and getView again in response to it.
        super.notifyDataSetChanged();
    }

    public abstract void onItemUse(TeamInfo item);

    public abstract void onItemBuy(TeamInfo item, int pos);
}
