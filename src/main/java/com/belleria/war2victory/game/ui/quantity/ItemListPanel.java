/*
 * Wraps a sized ListPanel holding a ListView that is backed by an ItemListAdapter. Owners feed it
 * items and a selected id, and then call selectItem to refresh and scroll. Row taps go to
 * ItemClickListener, which reads adapter and callback directly.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.ArrayList;

public final class ItemListPanel
{
  private Context context;
  private ListView listView;
  private ListPanel dialog;
  /**
   * Package-visible so that ItemClickListener can read row ids.
   */
  ItemListAdapter adapter;
  /**
   * Popup handed on to ShowItemTask whenever a row is tapped.
   */
  PopupView callback;
  
  public ItemListPanel(Context context, PopupView callback)
  {
    this.context = context;
    this.callback = callback;
    this.adapter = new ItemListAdapter(this.context);
  }
  
  /**
   * Must be called before selectItem or selectFirst, because those calls use dialog and listView,
   * which are only set here.
   */
  public final View createView()
  {
    this.adapter.notifyDataSetChanged();
    this.dialog = ListViewFactory.newSizedView(PanelSize.MIDDLE);
    this.dialog.setEmptyMessage(StringIds.empty_list_message);
    
    this.listView = this.dialog.getListView();
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new ItemClickListener(this));
    
    return this.dialog.getRoot();
  }
  
  public final void setSelectedId(int selectedId)
  {
    this.adapter.setSelectedId(selectedId);
  }
  
  public final void setItems(ArrayList items)
  {
    this.adapter.setItems(items);
  }
  
  public final void selectFirst()
  {
    selectItem(0);
  }
  
  public final void selectItem(int position)
  {
    this.dialog.refresh();
    // Positions past the end are ignored; on an empty list, position 0 fails this check and
    // nothing is selected.
    if (position < this.listView.getCount()) {
      this.listView.setSelection(position);
    }
  }
}
