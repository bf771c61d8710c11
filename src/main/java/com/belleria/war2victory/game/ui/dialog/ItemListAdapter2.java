/*
 * Adapter for the item list inside ItemListPanel, one row per TaskSelection, showing an icon,
 * name, text, remaining time and amount. A row's view button builds a MailMessage into selected
 * through SendClickListener, and applyTo hands it to a handler. Its delete button opens a dialog
 * through InfoClickListener. Whether the delete button shows depends on the panel's lastState and
 * on whether the row's name equals the player's nickname.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.TaskConfig;
import com.belleria.war2victory.net.packet.TaskSelection;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.game.protocol.message.MailMessage;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.util.UiUtils;

/**
 * Adapter over the TaskConfig fetched in the constructor. getCount relies on data.count matching
 * the size of the tasks list.
 */
final class ItemListAdapter2 extends BaseAdapter
{
  TaskConfig data;
  
  
  /**
   * Written by SendClickListener immediately before it calls applyTo; null until the first view
   * button click.
   */
  MailMessage selected;
  
  final ItemListPanel parent;
  
  public ItemListAdapter2(final ItemListPanel parent) {
    this.parent = parent;
    this.data = (TaskConfig)NetworkManager.getInstance().createRequest(5032);
  }
  
  public final void applyTo(final PacketHandler packetHandler) {
    packetHandler.handle(this.selected);
  }
  
  @Override
  public final int getCount() {
    return this.data.count;
  }
  
  @Override
  public final Object getItem(final int position) {
    return position;
  }
  
  @Override
  public final long getItemId(final int position) {
    return position;
  }
  
  @Override
  public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
    // PlayerInfo is fetched on each bind for its nickname, which hides the delete button on rows
    // carrying the player's own name.
    final PlayerInfo playerInfo = (PlayerInfo)NetworkManager.getInstance().createRequest(1017);
    ItemHolder holder;
    if (convertView == null) {
      holder = new ItemHolder(this);
      convertView = View.inflate(this.parent.context, LayoutIds2.itemListRow, null);
      holder.nameText = (TextView)convertView.findViewById(ViewIds.itemNameText);
      holder.ownerText = (TextView)convertView.findViewById(ViewIds.itemOwnerText);
      holder.priceText = (TextView)convertView.findViewById(ViewIds.itemPriceText);
      holder.countText = (TextView)convertView.findViewById(ViewIds.itemCountText);
      holder.viewButton = (ImageButton)convertView.findViewById(ViewIds.itemViewButton);
      holder.deleteButton = (ImageButton)convertView.findViewById(ViewIds.itemDeleteButton);
      // The view button is made VISIBLE once, when the row is created; nothing later in getView
      // hides it.
      holder.viewButton.setVisibility(0);
      holder.icon = (ImageView)convertView.findViewById(ViewIds.itemIcon);
      convertView.setTag(holder);
    }
    else {
      holder = (ItemHolder)convertView.getTag();
    }
    final TaskSelection taskSelection = (TaskSelection)this.data.tasks.get(position);
    // In state 3 or 4, delete is INVISIBLE (4) and keeps its layout space. Otherwise it is
    // INVISIBLE only on rows whose name equals the player's nickname, and VISIBLE (0) on the rest.
    if (this.parent.lastState == 4 || this.parent.lastState == 3) {
      holder.deleteButton.setVisibility(4);
    }
    else if (taskSelection.name.equals(playerInfo.nickname)) {
      holder.deleteButton.setVisibility(4);
    }
    else {
      holder.deleteButton.setVisibility(0);
    }
    ImageLoader.showImage(taskSelection.iconKey, ImageCategory.head, holder.icon);
    holder.nameText.setText(taskSelection.name);
    holder.ownerText.setText(taskSelection.text);
    holder.priceText.setText(UiUtils.formatRemaining(taskSelection.expireTime));
    // Plain string concatenation: the localized label text followed directly by the decimal
    // amount, with no separator added here.
    holder.countText.setText(this.parent.context.getString(StringIds.amountLabel) + taskSelection.amount);
    // Listeners are replaced on each bind, so a recycled row acts on its current TaskSelection.
    holder.deleteButton.setOnClickListener(new InfoClickListener(this, taskSelection));
    holder.viewButton.setOnClickListener(new SendClickListener(this, taskSelection));
    // Even positions get the row background and odd positions none, the same alternation as the
    // badge list.
    convertView.setBackgroundResource(position % 2 == 1 ? 0 : DrawableIds.listRowBackground);
    return convertView;
  }
}
