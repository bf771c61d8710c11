/*
 * Adapts a list of Unit rows for a ListView: each row shows five text fields and a badge image,
 * and the row whose sid equals selectedId gets a highlighted background.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.content.Context;
import android.view.LayoutInflater;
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
import com.belleria.war2victory.net.packet.Unit;

import java.util.ArrayList;

public final class ItemListAdapter
  extends BaseAdapter
{
  private final Context context;
  /**
   * Raw list of Unit objects; while it is null the adapter reports zero rows.
   */
  private ArrayList items;
  /**
   * Starts at 0; the value -1 turns off highlighting.
   */
  private int selectedId;
  
  public ItemListAdapter(Context context)
  {
    this.context = context;
  }
  
  public final void setSelectedId(int selectedId)
  {
    this.selectedId = selectedId;
  }
  
  /**
   * Only swaps the reference and does not notify the view, so a refresh must follow for the change
   * to show.
   */
  public final void setItems(ArrayList items)
  {
    this.items = items;
  }
  
  public final int getCount()
  {
    return items == null ? 0 : items.size();
  }
  
  public final Object getItem(int position)
  {
    return items == null ? null : items.get(position);
  }
  
  public final long getItemId(int position)
  {
    // Returns Unit.id, while the highlight in getView compares Unit.sid; the two fields can
    // differ.
    return items == null ? -1L : ((Unit)items.get(position)).id;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ItemViewHolder holder;
    // A new row is inflated only when there is no recycled view; a recycled row reuses the holder
    // stored in its tag.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(context).inflate(LayoutIds2.item_list_row, null);
      holder = new ItemViewHolder(this);
      
      // The order of these ids fixes the label indexes used below: 0 sid, 1 title, 2 desc, 3
      // level, 4 value.
      int[] ids = { ViewIds.row_rank, ViewIds.row_name, ViewIds.row_group, ViewIds.row_level, ViewIds.row_points };
      holder.labels = new TextView[ids.length];
      for (int k = 0; k < ids.length; k++) {
        holder.labels[k] = ((TextView)convertView.findViewById(ids[k]));
      }
      holder.badge = ((ImageView)convertView.findViewById(ViewIds.row_badge));
      holder.background = convertView.findViewById(ViewIds.row_background);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ItemViewHolder)convertView.getTag();
    }
    Unit unit = (Unit)items.get(position);
    
    // Highlight the row matching the selected id
    int bgId = DrawableIds.list_row_normal;
    // With selectedId 7, only a row whose sid is 7 gets the selected background; every other row,
    // and every row when selectedId is -1, gets the normal one.
    if ((selectedId != -1) && (unit.sid == selectedId)) {
      bgId = DrawableIds.list_row_selected;
    }
    holder.labels[0].setText(unit.sid + "");
    holder.labels[1].setText(unit.title);
    holder.labels[2].setText(unit.desc);
    holder.labels[3].setText(unit.level + "");
    holder.labels[4].setText(unit.value + "");
    
    ImageLoader.showImage(String.valueOf(unit.flag), ImageCategory.badget, holder.badge);
    // The background is set on every bind, so a recycled row cannot keep an earlier highlight.
    holder.background.setBackgroundResource(bgId);
    
    return convertView;
  }
}
