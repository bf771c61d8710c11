/*
 * Confirmation popup that swaps in the siege exit layout. It fills that layout from two protocol
 * objects returned by createRequest: the queue count from request 3006 and the cost total from
 * request 1005. The type argument only switches the type name and hint text between one pair for
 * 14 and another for any other value. Confirming hides the current popup and then creates a
 * SiegeExitTask with the target's id.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.net.message.army.RequestMessage3006;
import com.belleria.war2victory.data.net.city.CityTarget;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.siege.flow.SiegeExitTask;

public final class SiegeExitPopup extends MessagePopup {
   private Context context;
   private final CityTarget target;

   public SiegeExitPopup(Context context, CityTarget target, int type) {
      super(context);
      this.context = context;
      this.target = target;
      // mainView is assigned before any lookup, because every text view below is found inside it.
      mainView = View.inflate(context, LayoutIds2.siegeExitDialog, null);
      Resources resources = this.context.getResources();
      TextView countView = (TextView) mainView.findViewById(ViewIds.remainingCountText);
      RequestMessage3006 cityInfo = (RequestMessage3006) NetworkManager.getInstance().createRequest(3006);
      countView.setText(String.format(resources.getText(StringIds.remainingCountFormat).toString(), Integer.valueOf(cityInfo.queueCount)));
      ((TextView) mainView.findViewById(ViewIds.exitTypeText))
            .setText(String.format(resources.getText(StringIds.exitTypeFormat).toString(),
            type == 14 ? resources.getText(StringIds.specialTypeName) : resources.getText(StringIds.normalTypeName)));
      ((TextView) mainView.findViewById(ViewIds.exitHintText))
            .setText(type == 14 ? resources.getText(StringIds.specialTypeHint).toString() : resources.getText(StringIds.normalTypeHint).toString());
      // This is read while the popup is built, so the cost shown is the total held at that moment.
      CityActionHandler actionHandler = (CityActionHandler) NetworkManager.getInstance().createRequest(1005);
      ((TextView) mainView.findViewById(ViewIds.costText))
            .setText(String.format(resources.getText(StringIds.costFormat).toString(), Integer.valueOf(actionHandler.total)));
   }

   @Override
   public final void onFirstAction() {
      PopupManager.hide();
      new SiegeExitTask(target.targetId).onFailure();
   }
}
