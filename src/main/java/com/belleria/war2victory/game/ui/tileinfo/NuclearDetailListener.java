/*
 * Click handler for a nuclear tile's info icon: each click builds a TradeRequest from the captured
 * unit's unionId and the panel, then immediately calls its onFailure.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.requests.TradeRequest;
import com.belleria.war2victory.net.model.NuclearUnit;

final class NuclearDetailListener
  implements View.OnClickListener
{
  final TileInfoView panel;
  final NuclearUnit nuclear;

  NuclearDetailListener(TileInfoView panel, NuclearUnit nuclear)
  {
    this.panel = panel;
    this.nuclear = nuclear;
  }

  @Override
  public final void onClick(View view)
  {
    new TradeRequest(this.nuclear.unionId, this.panel).onFailure();
  }
}
