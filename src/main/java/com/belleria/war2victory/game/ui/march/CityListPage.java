/*
 * Tab page listing buildings from the BuildingListResponse that NetworkManager returns for request
 * id 2005 when the page is constructed. createSummaryView inflates a fixed header. createBodyView
 * puts a CityListAdapter into a large ListPanel that shows an empty-list message when there are no
 * rows. refresh does nothing, so the list shows whatever that response object holds.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.BuildingListResponse;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class CityListPage extends TabItem {
   private CityListAdapter adapter;
   final Context context;
   final BuildingListResponse data;

   public CityListPage(Context context) {
      super(context, StringIds.cityListTabTitle);
      this.context = context;
      // The adapter and both row listeners read this one object through owner.data, and the field
      // is final, so it is fetched once per page.
      data = (BuildingListResponse) NetworkManager.getInstance().createRequest(2005);
   }

   @Override
   public final View createSummaryView() {
      return LayoutInflater.from(GameActivity.instance).inflate(LayoutIds2.cityListSummary, null);
   }

   @Override
   public final View createBodyView() {
      ListPanel panel = ListPanel.create(PanelSize.LARGE);
      panel.setEmptyMessage(StringIds.cityListEmpty);
      adapter = new CityListAdapter(this);
      panel.setAdapter(adapter);
      return panel.getRoot();
   }

   @Override
   public final void refresh() {}
}
