/*
 * Supplies the rows of the troop movement list shown in a TroopListPanel. Rows come from the moves
 * list of the TroopDispatchRequest object that NetworkManager gives for id 2006, read again on
 * each getCount and bind. Each bind fills a cached CityItemHolder and attaches new listeners: the
 * action button opens a confirm dialog and the info button sends a city action request.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.ListStyle;
import com.belleria.framework.view.StyledAdapter;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.TroopDispatchRequest;
import com.belleria.war2victory.protocol.city.TroopMoveEntry;
import com.belleria.war2victory.util.UiUtils;

final class CityListAdapter extends StyledAdapter {

    final TroopListPanel owner;
    /**
     * Row source; the size of its moves list is what getCount returns.
     */
    TroopDispatchRequest data;

    public CityListAdapter(final TroopListPanel owner) {
        super(ListStyle.dark_light);
        this.data = (TroopDispatchRequest) NetworkManager.getInstance().createRequest(2006);
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return this.data.moves.size();
    }

    /**
     * Returns the position rather than an entry, so it equals getItemId.
     */
    @Override
    public final Object getItem(final int position) {
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    /**
     * Reuses the holder tagged on a recycled row, or else inflates and tags a new one. Every view
     * is then set again for the entry at index, since a recycled row still shows its last entry.
     */
    @Override
    public final View createItemView(final int index, final View view) {
        CityItemHolder holder;
        View view2;

        view2 = view;
        if (view2 == null) {
            view2 = View.inflate(this.owner.context, LayoutIds2.dH, null);

            holder = new CityItemHolder(this);
            holder.icon = (ImageView) view2.findViewById(ViewIds.gv);
            holder.nameText = (TextView) view2.findViewById(ViewIds.gw);
            holder.levelText = (TextView) view2.findViewById(ViewIds.jz);
            holder.valueText = (TextView) view2.findViewById(ViewIds.gx);
            holder.actionButton = (ImageButton) view2.findViewById(ViewIds.gs);
            holder.infoButton = (ImageButton) view2.findViewById(ViewIds.gy);
            holder.statusText = (TextView) view2.findViewById(ViewIds.gz);
            view2.setTag(holder);
        } else {
            holder = (CityItemHolder) view2.getTag();
        }

        TroopMoveEntry entry;
        entry = (TroopMoveEntry)this.data.moves.get(index);

        ImageLoader.showImage(entry.name, ImageCategory.cityicon, holder.icon);
        holder.nameText.setText(entry.title);
        holder.levelText.setText(UiUtils.formatCountdown(entry.score));
        holder.levelText.setTextColor(this.owner.context.getResources().getColor(ColorIds.o));

        // A flagB of 1 shows a status line and hides the value and the action button. Example: a
        // score of 1,000,000 lies in [0, 1860000) and turns colour j, while 2,000,000 or -5 stays
        // colour o.
        if (entry.flagB == 1) {
            if ((entry.score < 1860000L) && (entry.score >= 0L)) {
                holder.levelText.setTextColor(this.owner.context.getResources().getColor(ColorIds.j));
            } else {
                holder.levelText.setTextColor(this.owner.context.getResources().getColor(ColorIds.o));
            }

            // A flagC of 1 picks status text op; any other value picks oq.
            if (entry.flagC == 1) {
                holder.statusText.setText(StringIds.op);
            } else {
                holder.statusText.setText(StringIds.oq);
            }

            holder.statusText.setVisibility(View.VISIBLE);
            holder.valueText.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.GONE);
            holder.valueText.setVisibility(View.VISIBLE);

            // Rows of type 1 show extra; any other type shows level.
            if (entry.type == 1) {
                holder.valueText.setText(entry.extra + "");
            } else {
                holder.valueText.setText(entry.level + "");
            }
        }

        // INVISIBLE hides the button but keeps its layout space.
        holder.actionButton.setEnabled(entry.flagA == 1);
        holder.actionButton.setVisibility(entry.flagB == 1 ? View.INVISIBLE : View.VISIBLE);

        // Fresh listeners tie both buttons to this entry and index, replacing the ones left on a
        // recycled row.
        holder.actionButton.setOnClickListener(new CityDetailClickListener(this, entry));
        holder.infoButton.setOnClickListener(new CityItemClickListener(this, entry, index));
        return view2;
    }

}
