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

  public RewardListAdapter(RewardListDialog paramRewardListDialog)
  {
    this.dialog = paramRewardListDialog;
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
  public final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Rows are reused through the view tag. For a new row, labels 0 and 1 and icon 0 are replaced
    // by this layout's views, the only slots bound below.
    ItemViewHolder localItemViewHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.dialog.context2).inflate(LayoutIds2.rewardListRow, null);
      localItemViewHolder = new ItemViewHolder(paramView);
      localItemViewHolder.labels[0] = ((TextView)paramView.findViewById(ViewIds.rewardRowName));
      localItemViewHolder.labels[1] = ((TextView)paramView.findViewById(ViewIds.rewardRowCount));
      localItemViewHolder.icons[0] = ((ImageView)paramView.findViewById(ViewIds.rewardRowIcon));
      paramView.setTag(localItemViewHolder);
    }
    else
    {
      localItemViewHolder = (ItemViewHolder)paramView.getTag();
    }
    ArmyInfo localArmyInfo = (ArmyInfo)this.items.get(paramInt);
    localItemViewHolder.labels[0].setText(localArmyInfo.name);
    ArmyUtil.setLevelColor((byte) localArmyInfo.level, localItemViewHolder.labels[0]);
    localItemViewHolder.labels[1].setText("x" + UiUtils.formatNumber(localArmyInfo.count));
    ImageLoader.showImage(localArmyInfo.icon, ImageCategory.cimelia, localItemViewHolder.icons[0]);
    // A fresh listener is set on every bind, so a reused row opens the item it currently shows.
    paramView.setOnClickListener(new ItemClickListener2(this, localArmyInfo));
    return paramView;
  }

  public final void loadItems()
  {
    ListSyncProtocol localListSyncProtocol = (ListSyncProtocol)NetworkManager.getInstance().createRequest(12001);
    // A reply with a count of 0 leaves the list unchanged.
    if (localListSyncProtocol.count > 0)
    {
      // A new list version starts over; otherwise only newly received pages are appended
      if (localListSyncProtocol.version != this.version)
      {
        this.items.clear();
        this.version = localListSyncProtocol.version;
        this.loadedPage = 0;
      }
      // For example, with loadedPage 2, a reply with rank 2 changes nothing, while rank 3 lists the
      // rows anew.
      if (this.loadedPage < localListSyncProtocol.rank)
      {
        // The rows are the group 6 entries (8005's category 6), whose detail ItemDetailDialog
        // reads back from that list; it is the whole list, so each page lists it once, not again.
        this.items.clear();
        this.items.addAll(ArmyUtil.getArmyList(6));
        this.loadedPage = localListSyncProtocol.rank;
      }
    }
  }
}
