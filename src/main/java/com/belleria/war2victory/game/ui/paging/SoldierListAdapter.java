/*
 * Lists the items of one Profile from CommanderPanel, using the first item when showReserve is
 * true and the second otherwise. Each row shows a battlefield image, the item's text and its
 * amount. reload looks up the Profile again and takes its items list, which the owning
 * ReinforceDetailDialog calls on resume before refreshing, and rows are reused through a
 * SoldierViewHolder kept as the view's tag.
 */
package com.belleria.war2victory.game.ui.paging;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.protocol.Item;
import com.belleria.war2victory.net.protocol.Profile;

import java.util.List;

public final class SoldierListAdapter extends BaseAdapter {

    private final Context context;
    private final boolean showReserve;
    private List soldiers;

    public SoldierListAdapter(final Context context, final boolean showReserve) {
        this.context = context;
        this.showReserve = showReserve;
        this.reload();
    }

    public final void reload() {
        final Profile info = this.showReserve
                ? CommanderPanel.getInstance().getFirstItem()
                : CommanderPanel.getInstance().getSecondItem();
        // The field holds the Profile's own list object, so rows read whatever that list holds
        // when they bind.
        this.soldiers = info.items;
    }

    @Override
    public final int getCount() {
        return this.soldiers.size();
    }

    @Override
    public final Object getItem(final int position) {
        return position <= this.soldiers.size()
                ? this.soldiers.get(position)
                : null;
    }

    @Override
    public final long getItemId(final int position) {
        return position <= this.soldiers.size()
                ? ((Item) this.soldiers.get(position)).index
                : -1;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        SoldierViewHolder viewHolder = null;
        // No view to recycle: inflate a row and store its three child views in a holder set as the
        // tag.
        if (view == null) {
            view = View.inflate(this.context, LayoutIds2.bU, null);
            viewHolder = new SoldierViewHolder(this, (byte) 0);
            viewHolder.icon = (ImageView) view.findViewById(ViewIds.aK);
            viewHolder.titleView = (TextView) view.findViewById(ViewIds.aV);
            viewHolder.countView = (TextView) view.findViewById(ViewIds.ay);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SoldierViewHolder) view.getTag();
        }

        // The image path is built from the item's index minus 1 and the client build value; for
        // example, index 1 builds the path for 0.
        final Item troopInfo = (Item) this.soldiers.get(position);
        final Bitmap bitmap = ImageLoader.loadImage(MapUtil.buildPath(troopInfo.index - 1, GlobalConfig.clientBuild),
                ImageCategory.battlefield);
        viewHolder.icon.setImageBitmap(bitmap);
        viewHolder.titleView.setText(troopInfo.text);
        // String concatenation turns the amount into text, so an amount of 0 shows as 0.
        String countStr = "" + troopInfo.amount;
        viewHolder.countView.setText(countStr);
        return view;
    }
}
