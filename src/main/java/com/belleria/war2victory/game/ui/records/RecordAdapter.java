/*
 * List adapter for the records dialog. The constructor takes listOne from the cached 14025
 * response once, and each row then shows a RewardInfo as an army icon, its text and a formatted
 * level, with alternating backgrounds. The owning RecordDialog supplies the context used to
 * inflate rows. Inflated rows keep a RecordViewHolder in their tag so that reused views skip the
 * findViewById lookups.
 */
package com.belleria.war2victory.game.ui.records;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.RewardInfo;
import com.belleria.war2victory.net.packet2.DoubleListResponse;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

public final class RecordAdapter extends BaseAdapter {
    private final RecordDialog parent;
    /**
     * Taken once from the 14025 response; getCount treats null as an empty list.
     */
    ArrayList records;

    public RecordAdapter(final RecordDialog parentDialog) {
        parent = parentDialog;
        final DoubleListResponse data = (DoubleListResponse) NetworkManager
                .getInstance().createRequest(14025);
        records = data.listOne;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(final int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        final RewardInfo entry = (RewardInfo) records.get(position);
        RecordViewHolder holder = new RecordViewHolder(this);
        View view;

        // A new row is inflated and its views are cached in a holder. A reused row gets its holder
        // back from the tag, so it must have been inflated by this method first.
        if (convertView == null) {
            view = View.inflate(this.parent.getContext(),
                    LayoutIds2.ec, null);
            holder = new RecordViewHolder(this);
            holder.icon = (ImageView) view.findViewById(ViewIds.pf);
            holder.texts = new TextView[2];
            holder.texts[0] = (TextView) view
                    .findViewById(ViewIds.pc);
            holder.texts[1] = (TextView) view
                    .findViewById(ViewIds.pb);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RecordViewHolder) view.getTag();
        }

        // The icon path is built from the entry's kind and the client build number.
        ImageLoader.showImage(MapUtil.buildPath(entry.kind,
                GlobalConfig.clientBuild), ImageCategory.army, holder.icon);
        holder.texts[0].setText(entry.text);
        holder.texts[1].setText(UiUtils
                .formatNumber(entry.level));
        // Even positions get drawable bE and odd ones no background, so rows 0 and 2 are shaded
        // and rows 1 and 3 are plain. This is set on every bind because a reused view keeps its
        // old background.
        view.setBackgroundResource(position % 2 == 1 ? 0
                : DrawableIds.bE);
        return view;
    }
}
