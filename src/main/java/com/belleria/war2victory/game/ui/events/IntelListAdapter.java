/*
 * Feeds IntelListPage's list from the survivors list of either the 19008 or the 19007 protocol
 * object. The constructor flag picks the source once, and the list reference is never re-read
 * afterwards, so notifyDataSetChanged redraws whatever that same list holds. A null survivors list
 * becomes an empty one. getView reuses rows through IntelListViewHolder and gives each row an
 * IntelListItemListener carrying its record.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.e.a.battle.BattleRoundLog;
import com.belleria.war2victory.e.a.battle.BattleRoundSummary;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that binds AlertRecord rows from one of the two battle protocols
 * into item views for the intel popup.
 */
public final class IntelListAdapter extends BaseAdapter {
    private Context context;
    private boolean mode;
    /**
     * Popup copied into the popup field of each click's message.
     */
    PopupView host;
    private List items;

    public IntelListAdapter(Context ctx, PopupView popupView, boolean prefersSurvivors) {
        context = ctx;
        mode = prefersSurvivors;
        host = popupView;
        if (mode) {
            items = ((BattleRoundSummary) NetworkManager.getInstance().createRequest(19008)).survivors;
        } else {
            items = ((BattleRoundLog) NetworkManager.getInstance().createRequest(19007)).survivors;
        }
        // Replaces a missing survivors list so that getCount returns 0 instead of failing.
        if (items == null) {
            items = new ArrayList(0);
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int index) {
        return index;
    }

    @Override
    public final long getItemId(int index) {
        // Every row reports id 0, and getItem returns the position rather than the record.
        return 0L;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        IntelListViewHolder holder;
        // A holder is built once per inflated view; recycled views reuse the one stored in their
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds.dB, null);
            holder = new IntelListViewHolder(this);
            holder.flagIcon = (ImageView) convertView.findViewById(ViewIds.mp);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.Fq);
            holder.categoryText = (TextView) convertView.findViewById(ViewIds.Fp);
            holder.iconImage = (ImageView) convertView.findViewById(ViewIds.mE);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.FX);
            holder.coordText = (TextView) convertView.findViewById(ViewIds.FW);
            holder.root = convertView.findViewById(ViewIds.qf);
            holder.timeText = (TextView) convertView.findViewById(ViewIds.FS);
            convertView.setTag(holder);
        } else {
            holder = (IntelListViewHolder) convertView.getTag();
        }

        AlertRecord record = (AlertRecord) items.get(index);
        int[] depotStrings = ResourceIds.depotIds;
        // record.level must be a valid index into both stringKeys and depotIds, since this adapter
        // has no negative-level branch like IntelItemBinder.bindItem.
        String imageCode = ResourceIds.stringKeys[record.level];
        ImageLoader.showImage(imageCode, ImageCategory.intelligence, holder.flagIcon);
        holder.nameText.setText(depotStrings[record.level]);
        IntelItemBinder.bindFlagIcon(holder.iconImage, record.hasExtra, record.extraA, record.extraB);

        // A hasExtra of 0 or more shows ownerName; otherwise the StringIds.fW text is shown.
        String title = record.hasExtra >= 0
                ? record.ownerName
                : context.getText(StringIds.fW).toString();
        holder.titleText.setText(title);

        if (record.posX >= 0) {
            holder.coordText.setText("[" + record.posX + "," + record.posY + "]");
        } else {
            holder.coordText.setText("");
        }

        // 8 is View.GONE, so the qf view takes no space in these rows.
        holder.root.setVisibility(8);

        int[] categoryStrings = ResourceIds.harborIds;
        // A negative status shows harborIds[4]; a status of 1 shows harborIds[1].
        if (record.status >= 0) {
            holder.categoryText.setText(categoryStrings[record.status]);
        } else {
            holder.categoryText.setText(categoryStrings[4]);
        }

        // Only the name text is tinted here, with ColorIds.d; the other texts keep the colours
        // from the layout.
        holder.nameText.setTextColor(context.getResources().getColor(ColorIds.d));
        // A new listener on each bind keeps the click tied to this row's record after recycling.
        convertView.setOnClickListener(new IntelListItemListener(this, record));
        return convertView;
    }
}
