/*
 * Supplies the rows of the recruit list tab from the shared 11002 record. Rows below heroCount
 * show an entry's name and subtitle, plus an edit icon that opens ArmyRequestDialog. When there
 * are fewer than three entries, one extra empty row shows a remove icon that starts the
 * RecruitDialog flow through RecordClickListener. Row views are reused through ViewHolder tags,
 * and the colours and index format are read once in the constructor.
 */
package com.belleria.war2victory.game.ui.recruit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.RewardItem;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;

final class RecruitAdapter extends BaseAdapter {
    int highlightColor;
    int dimColor;
    String countFormat;
    final RecruitListDialog dialog;
    /**
     * Read on every getCount and getView call, so RefreshTask only needs notifyDataSetChanged to
     * show changes in this record.
     */
    OfficerRecord data;

    public RecruitAdapter(RecruitListDialog owner) {
        dialog = owner;

        highlightColor = owner.hostContext.getResources().getColor(
                ColorIds.slotFilled);
        dimColor = owner.hostContext.getResources().getColor(
                ColorIds.textDisabled);
        countFormat = owner.hostContext.getString(StringIds.slotIndexFormat);
        data = (OfficerRecord) NetworkManager.getInstance().createRequest(11002);
    }

    @Override
    public int getCount() {
        OfficerInfo info = this.data.general;
        // A heroCount of 2 gives 3 rows with the last one empty, and 3 gives exactly 3 rows; a
        // count above 3 gets no extra row.
        int count = info.heroCount;

        // 未满3条时多显示一个空位
        if (info.heroCount < 3) {
            count++;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Item and id are the position itself; getView reads the entries directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfficerInfo info = data.general;

        ViewHolder holder;
        // The remove listener is set only when the view is inflated, since RecordClickListener
        // needs only the adapter. The edit listener is reset on every bind because it carries that
        // row's entry.
        if (convertView == null) {
            convertView = View.inflate(dialog.hostContext,
                    LayoutIds2.recruitSlotItem, null);

            holder = new ViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.slotName);
            holder.subtitleView = (TextView) convertView.findViewById(ViewIds.slotSubtitle);
            holder.indexView = (TextView) convertView.findViewById(ViewIds.slotIndex);
            holder.editIcon = (ImageView) convertView.findViewById(ViewIds.slotEditIcon);
            holder.removeIcon = (ImageView) convertView.findViewById(ViewIds.slotRemoveIcon);
            holder.removeIcon.setOnClickListener(new RecordClickListener(this));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The label is one-based: position 0 prints 1 through countFormat.
        holder.indexView.setText(String.format(countFormat, Integer.valueOf(position + 1)));

        // For every position below heroCount, entries must hold an element at that position.
        if (position < info.heroCount) {
            RewardItem entry = (RewardItem) info.entries.get(position);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(entry.subtitle);

            holder.nameView.setText(entry.name);
            holder.nameView.setTextColor(highlightColor);

            // The edit icon shows only when editable. The remove icon is GONE in filled rows, but
            // in the empty row it becomes INVISIBLE when not editable, keeping its space.
            holder.editIcon.setVisibility((this.dialog.editable) ? View.VISIBLE : View.GONE);
            holder.removeIcon.setVisibility(View.GONE);

            holder.editIcon.setOnClickListener(new DetailClickListener(this, entry, info));
        } else {
            holder.subtitleView.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a recycled view from a filled row keeps no
            // old subtitle.
            holder.subtitleView.setText("");

            holder.nameView.setTextColor(dimColor);
            // setText with a resource id shows the string for that id.
            holder.nameView.setText(StringIds.emptySlot);

            holder.editIcon.setVisibility(View.GONE);
            holder.removeIcon.setVisibility((this.dialog.editable) ? View.VISIBLE : View.INVISIBLE);
        }

        // Even positions get the row background and odd positions none, so rows 0 and 2 are shaded
        // and row 1 is plain.
        convertView.setBackgroundResource(position % 2 == 1 ? 0
                : DrawableIds.listRowBackground);
        return convertView;
    }
}
