/*
 * Text popup whose message depends on code. Any value other than -1 shows the generic success
 * string, while -1 shows the message held by the object createRequest returns for 8003.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.CityNameRequest;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;

public final class ProfileDialog
  extends TextPopup
{
  private final int code;
  
  public ProfileDialog(Context context, int code)
  {
    super(context);
    this.code = code;
    CityNameRequest mesInfo = (CityNameRequest)NetworkManager.getInstance().createRequest(8003);
    if (this.code != -1) {
      setMessageRes(StringIds.operationSuccess);
    } else {
      setMessage(mesInfo.message);
    }
  }
}
