/*
 * Adapts a list of PlayerBrief records to list rows, holding the list and the selected id that
 * ListPanel sets. getView reuses recycled rows through a ViewHolder stored as the view tag. It
 * fills the text fields from the record, loads a head image, then marks the row whose rank matches
 * the selected id.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.content.Context;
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
import com.belleria.war2victory.protocol.game.PlayerBrief;

import java.util.ArrayList;

/**
 * Backs the record list. items holds PlayerBrief objects and may be null, which shows as an empty
 * list.
 */
public final class RecordAdapter extends BaseAdapter
{

    private final Context context;
    private ArrayList items;
    /**
     * Starts at 0 as an int field. A value of -1 turns highlighting off, as getView checks.
     */
    private int selectedId;

    public RecordAdapter(Context context)
    {
        this.context = context;
    }

    public final void setSelectedId(int id)
    {
        selectedId = id;
    }

    public final void setItems(ArrayList items)
    {
        // The reference is stored, not copied, so later changes to that list show on the next
        // redraw.
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int index)
    {
        return items != null ? items.get(index) : null;
    }

    @Override
    public final long getItemId(int index)
    {
        // -1 stands for the no-list case, and ItemClickListener passes it on as it is.
        return items != null ? ((PlayerBrief)items.get(index)).id : -1L;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // Inflating only when no recycled row is given keeps the findViewById lookups to once per
        // row view. Reused rows get their holder back from the tag.
        if (convertView == null)
        {
            convertView = View.inflate(context, LayoutIds2.record_list_item, null);
            viewHolder = new ViewHolder(this, (byte)0);
            viewHolder.idView = (TextView)convertView.findViewById(ViewIds.record_id);
            viewHolder.nameView = (TextView)convertView.findViewById(ViewIds.record_name);
            viewHolder.rankView = (TextView)convertView.findViewById(ViewIds.record_rank);
            viewHolder.scoreView = (TextView)convertView.findViewById(ViewIds.record_score);
            viewHolder.stateView = (TextView)convertView.findViewById(ViewIds.record_state);
            viewHolder.headView = (ImageView)convertView.findViewById(ViewIds.record_head);
            viewHolder.rowView = convertView.findViewById(ViewIds.record_row);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        PlayerBrief itemInfo = (PlayerBrief)items.get(index);
        // As wired, idView shows rank, rankView shows guild and stateView shows title.
        viewHolder.idView.setText(new StringBuilder().append(itemInfo.rank).toString());
        viewHolder.nameView.setText(itemInfo.name);
        viewHolder.rankView.setText(itemInfo.guild);
        viewHolder.scoreView.setText(new StringBuilder().append(itemInfo.score).toString());
        viewHolder.stateView.setText(itemInfo.title);
        // The level, turned into a string, is the key for the head image.
        ImageLoader.showImage(Integer.toString(itemInfo.level), ImageCategory.head, viewHolder.headView);
        // The match is on rank, not id. With selectedId 3, the row of rank 3 gets the selected
        // background. Every other row is reset to normal, since reused rows may still carry the
        // old highlight.
        if (selectedId != -1 && itemInfo.rank == selectedId)
        {
            viewHolder.rowView.setBackgroundResource(DrawableIds.row_selected_bg);
        } else
        {
            viewHolder.rowView.setBackgroundResource(DrawableIds.row_normal_bg);
        }
        return convertView;
    }
}
