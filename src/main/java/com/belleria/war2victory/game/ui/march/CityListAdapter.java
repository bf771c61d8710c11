/*
 * Feeds the city list from the page's BuildingListResponse, one row per entry. getCount reads
 * data.count while getView indexes data.entries by position, so the two must agree or a position
 * fails to resolve. Rows are recycled through a CityRowHolder stored as the view tag. Each bind
 * fills the texts, enables the two buttons from the entry state and the response status, and
 * attaches new listeners that carry the row position.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.city.BuildingEntry;
import com.belleria.war2victory.util.UiUtils;

final class CityListAdapter extends BaseAdapter {
   final CityListPage owner;
   /**
    * Indexed by BuildingEntry.state in getView, so each state must be 0 or 1; any other value
    * throws ArrayIndexOutOfBoundsException when the row is bound.
    */
   int[] labels = {StringIds.cityStateIdle, StringIds.cityStateActive};

   CityListAdapter(CityListPage owner) {
      this.owner = owner;
   }

   @Override
   public final int getCount() {
      return owner.data.count;
   }

   @Override
   public final Object getItem(int position) {
      // Returns the position itself rather than an entry; the listeners look entries up in
      // owner.data.entries instead.
      return position;
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View view, ViewGroup group) {
      CityRowHolder holder;
      // A null view means there is no row to recycle: inflate one and cache its child views in a
      // new holder. Otherwise reuse the holder from the tag.
      if(view == null) {
         view = LayoutInflater.from(owner.context).inflate(LayoutIds2.cityListItem, null);
         holder = new CityRowHolder(this);
         holder.icon = (ImageView) view.findViewById(ViewIds.cityIcon);
         holder.nameText = (TextView) view.findViewById(ViewIds.cityName);
         holder.tagText = (TextView) view.findViewById(ViewIds.cityTag);
         holder.stateText = (TextView) view.findViewById(ViewIds.cityState);
         holder.timeText = (TextView) view.findViewById(ViewIds.cityTime);
         holder.firstAmountText = (TextView) view.findViewById(ViewIds.cityFirstAmount);
         holder.secondAmountText = (TextView) view.findViewById(ViewIds.citySecondAmount);
         holder.firstButton = (Button) view.findViewById(ViewIds.cityFirstButton);
         holder.secondButton = (Button) view.findViewById(ViewIds.citySecondButton);
         view.setTag(holder);
      } else {
         holder = (CityRowHolder) view.getTag();
      }

      String name = ((BuildingEntry) owner.data.entries.get(position)).name;
      String tag = ((BuildingEntry) owner.data.entries.get(position)).tag;
      ImageLoader.showImage(((BuildingEntry) owner.data.entries.get(position)).title, ImageCategory.cityicon, holder.icon);
      holder.nameText.setText(name);
      holder.tagText.setText("[" + tag + "]");
      holder.firstAmountText.setText("" + ((BuildingEntry) owner.data.entries.get(position)).level);
      holder.secondAmountText.setText("" + ((BuildingEntry) owner.data.entries.get(position)).type);
      holder.stateText.setText(labels[((BuildingEntry) owner.data.entries.get(position)).state]);
      holder.timeText.setText(GameActivity.instance.getString(StringIds.timePrefix)
            + UiUtils.formatDateTime(((BuildingEntry) owner.data.entries.get(position)).startTime));
      // The first button needs both the entry's state and the whole response's status to equal 1,
      // while the second needs only the entry state. For example, state 1 with status 0 enables
      // only the second button.
      holder.firstButton.setEnabled(((BuildingEntry) owner.data.entries.get(position)).state == 1 && owner.data.status == 1);
      holder.secondButton.setEnabled(((BuildingEntry) owner.data.entries.get(position)).state == 1);
      // New listeners are set on every bind so a recycled row's buttons act on its current
      // position, not the one it was first built for.
      holder.firstButton.setOnClickListener(new CityRowPrimaryListener(this, position));
      holder.secondButton.setOnClickListener(new CityRowSecondaryListener(this, position));
      return view;
   }
}
