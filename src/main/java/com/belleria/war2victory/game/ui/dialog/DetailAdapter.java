/*
 * Binds the 5044 battle list to rows for ListDialog. The row count is the read entries plus the
 * new ones. Each row shows an icon, name, type, level and score/bonus pair, plus an action button
 * wired to ActionClickListener. The owner's stripeParity picks which rows are shaded, and its
 * lastPosition and lastRefreshTime make rows slide up after a removal.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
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
import com.belleria.war2victory.net.packet.BattleListResponse;
import com.belleria.war2victory.net.packet.BattleEntry;

final class DetailAdapter extends BaseAdapter {
    /**
     * The response object is fetched once, when the adapter is built. ActionClickListener edits
     * this same object through adapter.data.
     */
    BattleListResponse data = ((BattleListResponse) NetworkManager.getInstance().createRequest(5044));
    final ListDialog owner;

    public DetailAdapter(ListDialog listDialog) {
        this.owner = listDialog;
    }

    @Override
    public final int getCount() {
        // count plus extraCount must not exceed entries.size(), or getView's get throws.
        return this.data.count + this.data.extraCount;
    }

    @Override
    public final Object getItem(int position) {
        return this.data.entries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DetailRowHolder holder;
        LayoutInflater factory = LayoutInflater.from(this.owner.context);
        // Views are inflated only for new rows. The holder caches five labels in a fixed order:
        // name, type, level, progress label, progress.
        if (convertView == null) {
            View newView = factory.inflate(LayoutIds2.detailItem, null);
            holder = new DetailRowHolder(this);
            int[] textViewId = {ViewIds.detailName, ViewIds.detailType, ViewIds.detailLevel, ViewIds.detailProgressLabel, ViewIds.detailProgress};
            holder.labelViews = new TextView[textViewId.length];
            for (int i = 0; i < textViewId.length; i++) {
                holder.labelViews[i] = (TextView) newView.findViewById(textViewId[i]);
            }
            holder.rowBackground = newView.findViewById(ViewIds.detailBackground);
            holder.iconView = (ImageView) newView.findViewById(ViewIds.detailIcon);
            newView.setTag(holder);
            convertView = newView;
        } else {
            holder = (DetailRowHolder) convertView.getTag();
        }
        BattleEntry item = (BattleEntry) this.data.entries.get(position);
        // With the default parity 1, position 3 gets rowStripe and position 2 gets 0, which clears
        // the background of a recycled view.
        int res = position % 2 == this.owner.stripeParity ? DrawableIds.rowStripe : 0;
        holder.rowBackground.setBackgroundResource(res);
        ImageLoader.showImage(item.note, ImageCategory.head, holder.iconView);
        holder.labelViews[0].setText(item.name);
        // A state of 1 or 2 picks its own label, and any other state uses the shared fallback.
        holder.labelViews[1].setText(item.state == 1 ? StringIds.entryTypeOne : item.state == 2 ? StringIds.entryTypeTwo : StringIds.entryTypeOther);
        // Name and rank are joined with no space, so name "A" with rank 5 shows "ALv.5".
        holder.labelViews[2].setText(item.name + "Lv." + item.rank);
        holder.labelViews[3].setText(StringIds.entryProgressLabel);
        holder.labelViews[4].setText(item.score + "/" + item.bonus);
        // The button is looked up on every bind. The listener is rebuilt so that it carries this
        // row's current position and entry, not those of the recycled view's old row.
        holder.button = (ImageButton) convertView.findViewById(ViewIds.detailAction);
        holder.button.setOnClickListener(new ActionClickListener(this, position, item));
        // INVISIBLE (4) keeps the button's space, so rows with kind 0 keep the same layout.
        if (item.kind == 0) {
            holder.button.setVisibility(4);
        } else {
            holder.button.setVisibility(0);
        }
        // Rows shifted up by a recent removal slide into place
        if (position >= this.owner.lastPosition && System.currentTimeMillis() - this.owner.lastRefreshTime < 2000) {
            // The unit type 1 is RELATIVE_TO_SELF. The view starts one full row height below and
            // slides to its place in 100 ms.
            TranslateAnimation ani = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
            ani.setDuration(100);
            convertView.startAnimation(ani);
        }
        return convertView;
    }
}
