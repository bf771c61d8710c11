/*
 * Click handler that builds an ItemUseRequest from the field unit's cost and the host panel, then
 * calls its onFailure method.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.game.ui.requests.ItemUseRequest;
import com.belleria.war2victory.net.model.FieldUnit;

final class MemberListener implements View.OnClickListener {
   final TileInfoView host;
   final FieldUnit field;

   MemberListener(TileInfoView host, FieldUnit field) {
      this.host = host;
      this.field = field;
   }

   @Override
   public final void onClick(View view) {
      (new ItemUseRequest(this.field.cost, this.host)).onFailure();
   }
}
