/*
 * Builds one troop row in the march panel from a unit entry: it looks up the unit definition for
 * the client build, inflates the row view, and adds a slider that starts at zero. The slider is
 * also registered in the panel's slotMap under the troop id, and the row's icon, name and zero
 * count are filled in.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.net.message.army.ArmyTypeDef;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;

final class TroopSlot
{
  final MarchPanel owner;
  private final BuildingInfo troopInfo;
  final int troopId;
  final ArmyTypeDef troopConfig;
  final int maxCount;
  private final TextView nameLabel;
  final TextView countLabel;
  private final ImageView icon;
  public View view;
  final GameSeekBar slider;
  double ratio;

  public TroopSlot(MarchPanel panel, Context context, BuildingInfo troopInfo){
    this.owner = panel;

    this.troopInfo = troopInfo;
    this.troopId = this.troopInfo.buildingType;
    this.troopConfig = panel.troopConfig.getArmy(GlobalConfig.clientBuild, this.troopId);
    // The unit definition's slot value is stored as the row's maximum count.
    this.maxCount = this.troopConfig.slot;
    this.view = View.inflate(context, LayoutIds2.ch, null);
    this.icon = ((ImageView)this.view.findViewById(ViewIds.iD));
    this.nameLabel = ((TextView)this.view.findViewById(ViewIds.iG));
    this.countLabel = ((TextView)this.view.findViewById(ViewIds.iF));

    LinearLayout sliderLayout = (LinearLayout)this.view.findViewById(ViewIds.iE);

    // The slider gets a ProductionSeekListener bound to this row and the panel, is built with 0
    // and the unit's buildingId, and starts at 0.
    this.slider = new GameSeekBar(context, new ProductionSeekListener(this, panel), 0, this.troopInfo.buildingId);
    this.slider.setValue(0);
    sliderLayout.addView(this.slider);

    panel.slotMap.put(this.troopId, this.slider);

    ImageLoader.showImage(MapUtil.buildPath(this.troopId, GlobalConfig.clientBuild), ImageCategory.army, this.icon);
    this.nameLabel.setText(ProtocolTables.getEntryDescription(GlobalConfig.clientBuild, this.troopId));
    // The panel's shared builder is cleared before it writes the initial count of 0.
    panel.costBuilder.delete(0, panel.costBuilder.length());
    panel.costBuilder.append(0);
    this.countLabel.setText(panel.costBuilder);
  }
}
