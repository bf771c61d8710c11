/*
 * Adapter for PagedListPanel's list, reading rows from the panel's current pageData entries.
 * getView inflates or reuses a row and stripes its background. It highlights the row whose rank or
 * name matches what the 5008 request object holds, then fills five columns and the badge image. It
 * also attaches per-position listeners for the detail, action and favorite buttons. Which of the
 * favorite and action buttons show depends on the player's groupId and the unit's applied flag.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.GroupPacket;
import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.util.UiUtils;

final class PageListAdapter extends BaseAdapter {
   public PageListAdapter(PagedListPanel panel) {
      // stateCache keeps the object created for 5008 at construction; getView compares every row
      // against its slot index and text.
      this.stateCache = (GroupPacket)NetworkManager.getInstance().createRequest(5008);
      this.panel = panel;
   }

   @Override
   public final int getCount() {
      // The count comes from pageData.total rather than the entry list size, so getView asks
      // entries for positions 0 to total - 1.
      return this.panel.pageData.total;
   }

   @Override
   public final Object getItem(int position) {
      return this.panel.pageData.entries.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(this.panel.context12);
      ListItemHolder holder;
      // A null convertView means there is no row to reuse. The row is inflated, its views are
      // looked up once and the holder goes into the tag; otherwise the tag already holds the
      // holder from the earlier inflation.
      if(convertView == null) {
         convertView = inflater.inflate(LayoutIds2.hh, null);
         holder = new ListItemHolder(this);
         int[] textIds = new int[]{ViewIds.zk, ViewIds.zh, ViewIds.zi, ViewIds.zl, ViewIds.zj};
         holder.nameViews = new TextView[textIds.length];

         for(int index = 0; index < textIds.length; ++index) {
            holder.nameViews[index] = (TextView)convertView.findViewById(textIds[index]);
         }

         holder.rowBackground = convertView.findViewById(ViewIds.hB);
         holder.flagImage = (ImageView)convertView.findViewById(ViewIds.zg);
         convertView.setTag(holder);
      } else {
         holder = (ListItemHolder)convertView.getTag();
      }

      Unit unit = (Unit)this.panel.pageData.entries.get(position);
      int background;
      // Even positions get drawable bE and odd ones none, so rows 0 and 2 are striped while 1 and
      // 3 stay plain.
      if(position % 2 == 1) {
         background = 0;
      } else {
         background = DrawableIds.bE;
      }

      holder.rowBackground.setBackgroundResource(background);
      // highlight the searched-for entry
      if(unit.rank == this.stateCache.getSlotIndex()) {
         // This runs after the stripe is set, so it replaces it. The name comparison is only
         // reached when the rank does not match the slot index.
         holder.rowBackground.setBackgroundResource(DrawableIds.bF);
      } else if(unit.name.equals(this.stateCache.getText())) {
         holder.rowBackground.setBackgroundResource(DrawableIds.bF);
      }

      ImageLoader.showImage(unit.badgeUrl, ImageCategory.badget, holder.flagImage);
      TextView[] columns = holder.nameViews;
      columns[0].setText("" + unit.rank);
      holder.nameViews[1].setText(unit.name);
      holder.nameViews[2].setText(unit.leaderName);
      holder.nameViews[3].setText(UiUtils.formatNumber(unit.score));
      holder.nameViews[4].setText("" + unit.memberCount);
      // The buttons and their listeners are looked up and recreated on every bind, not only on
      // inflation, because a reused row must point at its new position.
      holder.detailButton = (ImageButton)convertView.findViewById(ViewIds.Hf);
      holder.detailButton.setOnClickListener(new ViewDetailListener(this, position));
      holder.actionButton = (ImageButton)convertView.findViewById(ViewIds.He);
      holder.actionButton.setOnClickListener(new ItemActionListener(this, position));
      holder.favoriteButton = (ImageButton)convertView.findViewById(ViewIds.Gs);
      holder.favoriteButton.setOnClickListener(new ItemSelectListener(this, position));
      // With groupId -1, exactly one button shows: action when applied is 1, favorite for any
      // other value. With any other groupId both are hidden.
      if(this.panel.stateInfo.groupId == -1L) {
         if(unit.applied == 1) {
            holder.favoriteButton.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
         } else {
            holder.favoriteButton.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
         }
      } else {
         holder.favoriteButton.setVisibility(View.GONE);
         holder.actionButton.setVisibility(View.GONE);
      }

      return convertView;
   }

   final PagedListPanel panel;
   private GroupPacket stateCache;
}
