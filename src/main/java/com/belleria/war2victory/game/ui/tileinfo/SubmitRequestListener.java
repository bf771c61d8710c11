/*
 * Handler for FieldCollectPanel's start button. It puts the field's level into the 15009 request's
 * noticeType, shows the loading overlay and sends 15009. The panel's onResult handles the reply.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.ServerNoticeResponse;

final class SubmitRequestListener implements View.OnClickListener {
   final FieldCollectPanel panel;

   SubmitRequestListener(FieldCollectPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(View view) {
      ServerNoticeResponse request = (ServerNoticeResponse)NetworkManager.getInstance().createRequest(15009);
      request.noticeType = this.panel.collectInfo.level;
      GameActivity.instance.showLoadingOverlay();
      // The overlay shown above is hidden again in the panel's 15009 branch.
      NetworkManager.getInstance().sendByIdsFlagged(false, this.panel, new int[]{15009});
   }
}
