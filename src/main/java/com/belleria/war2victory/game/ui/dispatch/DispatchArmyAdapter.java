/*
 * Supplies the reward grid in DispatchDialog with one cell per entry of the owner's detail.skills.
 * It reads that list live on every call, so a newly assigned detail shows up the next time the
 * grid asks. Each cell shows the skill's name, its value as an "x" count, a mark for state 1, and
 * an icon whose image category comes from the skill level.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageCategoryMapper;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.protocol.rank.HeroSkill;
import com.belleria.war2victory.util.UiUtils;

final class DispatchArmyAdapter extends BaseAdapter {
  final DispatchDialog owner;

  DispatchArmyAdapter(DispatchDialog owner) {
    this.owner = owner;
  }

  @Override
  public final int getCount() {
    // A null skills list yields zero cells instead of an exception; getItem and getView read the
    // list without this check.
    return this.owner.detail.skills != null ? this.owner.detail.skills.size() : 0;
  }

  @Override
  public final Object getItem(int position) {
    return this.owner.detail.skills.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Every position reports the same id, the detail's id, instead of a per-item id.
    return (long) this.owner.detail.id;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    DispatchArmyViewHolder holder;
    if (view == null) {
      holder = new DispatchArmyViewHolder(this.owner);
      view = View.inflate(this.owner.getContext(), LayoutIds2.dispatchRewardItem, null);
      holder.nameText = (TextView) view.findViewById(ViewIds.rewardName);
      holder.iconView = (ImageView) view.findViewById(ViewIds.rewardIcon);
      holder.stateIcon = (ImageView) view.findViewById(ViewIds.rewardMark);
      holder.countText = (TextView) view.findViewById(ViewIds.rewardCount);
      // The holder rides on the view tag, so a recycled view skips both the inflation and the
      // lookups.
      view.setTag(holder);
    } else {
      holder = (DispatchArmyViewHolder) view.getTag();
    }

    HeroSkill skill = (HeroSkill) this.owner.detail.skills.get(position);
    holder.nameText.setText(skill.name);
    holder.countText.setText("x" + UiUtils.formatNumber((long) skill.value));
    // INVISIBLE, unlike GONE, keeps the mark's space in the layout whether the cell is marked or
    // not.
    holder.stateIcon.setVisibility(skill.state == 1 ? View.VISIBLE : View.INVISIBLE);
    ImageCategory category = ImageCategoryMapper.toImageCategory(skill.level);
    String imagePath;
    // Army images live in a folder named after the client build
    if (category == ImageCategory.army) {
      // For example, with clientBuild B and desc D the path is "B/D"; other categories pass desc
      // through unchanged.
      imagePath = GlobalConfig.clientBuild + "/" + skill.desc;
    } else {
      imagePath = skill.desc;
    }

    ImageLoader.showImage(imagePath, category, holder.iconView);
    return view;
  }
}
