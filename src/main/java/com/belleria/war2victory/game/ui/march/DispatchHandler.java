/*
 * Opens the march panel in two steps through static state shared by the whole process. open stores
 * the parent popup, march type and target coordinates, shows the loading overlay, and sends a
 * batch of five requests with the single instance as callback. onResult builds and shows a
 * MarchPanel from the stored values once the 3007 reply arrives with state code 1, then hides the
 * overlay.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class DispatchHandler implements ProtocolCallback {
   private static PopupView parent;
   private static byte marchType;
   private static int targetX;
   private static int targetY;
   private static int selectedIndex;
   private static DispatchHandler instance = new DispatchHandler();
   private static boolean preselected = false;

   private DispatchHandler() {}

   public static void open(PopupView parent, byte marchType, int targetX, int targetY) {
      preselected = false;
      // March types outside 1 to 5 are ignored: no overlay is shown and no request is sent, though
      // preselected is still reset.
      if(marchType > 0 && marchType <= 5) {
         GameActivity.instance.showLoadingOverlay();
         DispatchHandler.parent = parent;
         DispatchHandler.marchType = marchType;
         DispatchHandler.targetX = targetX;
         DispatchHandler.targetY = targetY;
         selectedIndex = -1;
         NetworkManager.getInstance().sendByIdsFlagged(false, instance, new int[]{19005, 19001, 19009, 8018, 3007});
      }
   }

   @Override
   public final void onResult(ProtocolRequest request) {
      if(request.protocolId == 3007 && request.stateCode == 1) {
         MarchPanel panel = new MarchPanel(GameActivity.instance, parent, marchType, targetX, targetY, selectedIndex, preselected);
         preselected = false;
         panel.showNow();
         GameActivity.instance.hideLoadingOverlay();
      }
   }
}
