/*
 * Adapter for PagedRecordPanel rows, reading the 5013 ArmyResponse it obtains at construction.
 * count gives the number of rows, and each entry supplies a name and a time shown through
 * UiUtils.formatNumber. Rows reuse a RecordViewHolder kept in the tag.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.EntryInfo;
import com.belleria.war2victory.net.packet.ArmyResponse;
import com.belleria.war2victory.util.UiUtils;

final class RecordAdapter3 extends BaseAdapter {

   @Override
   public final int getCount() {
      return this.state.count;
   }

   @Override
   public final Object getItem(int position) {
      // getItem returns the position boxed as an Integer, not the entry itself.
      return Integer.valueOf(position);
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      RecordViewHolder holder;
      if(convertView == null) {
         holder = new RecordViewHolder(this);
         convertView = View.inflate(this.panel.context13, LayoutIds2.hc, (ViewGroup)null);
         holder.nameView = (TextView)convertView.findViewById(ViewIds.GP);
         holder.valueView = (TextView)convertView.findViewById(ViewIds.GQ);
         convertView.setTag(holder);
      } else {
         holder = (RecordViewHolder)convertView.getTag();
      }

      // Both lookups read the entry at the same position: its name fills the first text and its
      // formatted time the second.
      EntryInfo nameEntry = (EntryInfo)this.state.entries.get(position);
      EntryInfo valueEntry = (EntryInfo)this.state.entries.get(position);
      holder.nameView.setText(nameEntry.name);
      holder.valueView.setText(UiUtils.formatNumber(valueEntry.time));
      int background;
      // Even positions get drawable bE and odd ones none, so rows 0, 2 and 4 are striped.
      if(position % 2 == 1) {
         background = 0;
      } else {
         background = DrawableIds.bE;
      }
      convertView.setBackgroundResource(background);
      return convertView;
   }

   final PagedRecordPanel panel;
   ArmyResponse state;

   RecordAdapter3(PagedRecordPanel panel) {
      this.panel = panel;
      // state is fetched once here. getCount and getView read it on every call, so
      // notifyDataSetChanged shows whatever that object holds at that moment.
      this.state = (ArmyResponse)NetworkManager.getInstance().createRequest(5013);
   }
}
