package com.belleria.war2victory.game.ui.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.info.ListSyncProtocol;
import com.belleria.war2victory.game.logic.army.ArmyUtil;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

/**
 * Supplies rows for the reward PullPagedView from list type 6 (ArmyUtil) as the 12001 replies page
 * it, each entry once however many pages arrive.
 */
final class RewardListAdapter
  implements PageItemProvider
{
  final RewardListDialog dialog;
  private ArrayList items;
  private int loadedPage;
  private int version;

  public RewardListAdapter(RewardListDialog dialog)
  {
    this.dialog = dialog;
    this.items = new ArrayList();
    this.loadedPage = 0;
    this.version = 0;
    loadItems();
  }

  @Override
  public final int getCount()
  {
    if (this.items != null)
      return this.items.size();
    return 0;
  }

  @Override
  public final View getItemView(int position, View view, ViewGroup parent)
  {
    // Rows are reused through the view tag. For a new row, labels 0 and 1 and icon 0 are replaced
    // by this layout's views, the only slots bound below.
    ItemViewHolder holder;
    if (view == null)
    {
      view = LayoutInflater.from(this.dialog.context2).inflate(LayoutIds2.rewardListRow, null);
      holder = new ItemViewHolder(view);
      holder.labels[0] = ((TextView)view.findViewById(ViewIds.rewardRowName));
      holder.labels[1] = ((TextView)view.findViewById(ViewIds.rewardRowCount));
      holder.icons[0] = ((ImageView)view.findViewById(ViewIds.rewardRowIcon));
      view.setTag(holder);
    }
    else
    {
      holder = (ItemViewHolder)view.getTag();
    }
    ArmyInfo item = (ArmyInfo)this.items.get(position);
    holder.labels[0].setText(item.name);
    ArmyUtil.setLevelColor((byte) item.level, holder.labels[0]);
    holder.labels[1].setText("x" + UiUtils.formatNumber(item.count));
    ImageLoader.showImage(item.icon, ImageCategory.cimelia, holder.icons[0]);
    // A fresh listener is set on every bind, so a reused row opens the item it currently shows.
    view.setOnClickListener(new ItemClickListener2(this, item));
    return view;
  }

  public final void loadItems()
  {
    ListSyncProtocol reply = (ListSyncProtocol)NetworkManager.getInstance().createRequest(12001);
    // A reply with a count of 0 leaves the list unchanged.
    if (reply.count > 0)
    {
      // A new list version starts over; otherwise only newly received pages are appended
      if (reply.version != this.version)
      {
        this.items.clear();
        this.version = reply.version;
        this.loadedPage = 0;
      }
      // For example, with loadedPage 2, a reply with rank 2 changes nothing, while rank 3 lists the
      // rows anew.
      if (this.loadedPage < reply.rank)
      {
        // The rows are the group 6 entries (8005's category 6), whose detail ItemDetailDialog
        // reads back from that list; it is the whole list, so each page lists it once, not again.
        this.items.clear();
        this.items.addAll(ArmyUtil.getArmyList(6));
        this.loadedPage = reply.rank;
      }
    }
  }
}
