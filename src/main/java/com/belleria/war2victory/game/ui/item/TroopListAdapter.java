/*
 * Supplies troop rows to a PullPagedView from the entries of the 12005 request object.
 * refreshItems merges each response into the local list. getItemView binds a row with the troop's
 * name in its rarity color, its count, and an icon loaded asynchronously through
 * TroopIconCallback. Tapping a row opens the troop's detail dialog.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.ListAckProtocol;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.treasure.RarityColors;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

public final class TroopListAdapter implements PageItemProvider {

    final PopupView host;
    final Context context = GameActivity.instance;
    /**
     * Rank of the last page merged, paired with sessionId, the version it belonged to; both start
     * at 0.
     */
    private int loadedCount = 0;
    ArrayList items = new ArrayList();
    private int sessionId;

    public TroopListAdapter(PopupView host) {
        this.host = host;
        refreshItems();
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Views are looked up only when a row is inflated; recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds2.gK, null);
            holder = new ItemViewHolder(convertView);
            holder.labels[0] = (TextView) convertView.findViewById(ViewIds.Dw);
            holder.labels[1] = (TextView) convertView.findViewById(ViewIds.Du);
            holder.icons[0] = (ImageView) convertView.findViewById(ViewIds.Dv);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        ArmyInfo troop = (ArmyInfo) items.get(position);
        
        holder.labels[0].setText(troop.name);
        RarityColors.setRarityColor(holder.labels[0], troop.mode);
        
        holder.labels[1].setText("x" + UiUtils.formatNumber((long) troop.count));
        // The placeholder is set first so a recycled row does not show the previous troop's icon
        // while the new one loads.
        holder.icons[0].setImageResource(DrawableIds.bM);
        
        // A bitmap returned at once is shown directly. Otherwise the callback sets it when loading
        // finishes, if the icon is still tagged with this image id.
        holder.icons[0].setTag(Integer.valueOf(troop.imageId));
        Bitmap bitmap = ImageLoader.loadImageById(troop.imageId, ImageCategory.cimelia, new TroopIconCallback(this, holder, troop.imageId));
        if (bitmap != null) holder.icons[0].setImageBitmap(bitmap);
        
        // A new listener on each bind keeps the click tied to the troop now shown.
        convertView.setOnClickListener(new TroopItemClickListener(this, troop));
        return convertView;
    }

    public final void refreshItems() {
        ListAckProtocol ack = (ListAckProtocol) NetworkManager.getInstance().createRequest(12005);
        // A response with zero count leaves the list as it is. A new version starts the list over;
        // otherwise entries are appended only when the rank has grown. For example, version 3 with
        // rank 20 adds the first page and sets loadedCount to 20, rank 40 appends the next page,
        // and a repeated rank 40 adds nothing.
        if (ack.count > 0) {
            if (ack.version != sessionId) {
                items.clear();
                sessionId = ack.version;
                loadedCount = 0;
            }
            if (loadedCount < ack.rank) {
                items.addAll(ack.entries);
                loadedCount = ack.rank;
            }
        }
    }

}
