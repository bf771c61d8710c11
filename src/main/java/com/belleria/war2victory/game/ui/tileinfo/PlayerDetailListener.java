/*
 * Click handler for a player tile's action icon: each click builds an ItemUseRequest from the
 * captured player's power and the panel, then immediately calls its onFailure.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.requests.ItemUseRequest;
import com.belleria.war2victory.net.model.PlayerUnit;

final class PlayerDetailListener
  implements View.OnClickListener
{
  final TileInfoView panel;
  final PlayerUnit player;

  PlayerDetailListener(TileInfoView panel, PlayerUnit player)
  {
    this.panel = panel;
    this.player = player;
  }

  @Override
  public final void onClick(View view)
  {
    (new ItemUseRequest(this.player.power, this.panel)).onFailure();
  }
}
