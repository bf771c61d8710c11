package com.belleria.war2victory.game.ui.item;

import android.text.Html;

import com.belleria.framework.util.TextUtil;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.InfoQueryProtocol;
import com.belleria.war2victory.protocol.info.NameInfo;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Callback for protocol 12007. On stateCode 1 it shows the returned name info as HTML in a
 * one-button popup, whose button runs ExchangeClickListener. On any other state it shows the
 * server message in the error colour.
 */
final class ResultListener
  implements ProtocolCallback
{
  final DiscardButtonListener owner;

  ResultListener(DiscardButtonListener paramDiscardButtonListener)
  {
    this.owner = paramDiscardButtonListener;
  }

  @Override
  public final void onResult(ProtocolRequest paramProtocolRequest)
  {
    switch (paramProtocolRequest.protocolId)
    {
    case 12007:
      // The overlay is hidden before the branch, so it clears on success and failure alike.
      GameActivity.instance.hideLoadingOverlay();
      if (paramProtocolRequest.stateCode == 1)
      {
        // The reply is cast and read only when stateCode is 1.
        NameInfo localNameInfo = ((InfoQueryProtocol)paramProtocolRequest).getInfo();
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(this.owner.dialog.getContext().getText(StringIds.infoNameLabel)).append(localNameInfo.name + "<br>");
        localStringBuilder.append(this.owner.dialog.getContext().getText(StringIds.infoNicknameLabel)).append(localNameInfo.nickname + "<br>");
        // Both values are parsed with Integer.valueOf after normalizing, so text that doesn't
        // parse as an int throws NumberFormatException here.
        String str1 = TextUtil.normalize(localNameInfo.guild);
        String str2 = TextUtil.normalize(localNameInfo.server);
        // The guild value is highlighted in red when it is greater than the server value
        if (Integer.valueOf(str1).intValue() > Integer.valueOf(str2).intValue())
          localStringBuilder.append(this.owner.dialog.getContext().getText(StringIds.infoGuildLabel)).append("<font color='red'><b>").append(localNameInfo.guild).append("</b></font><br>");
        else
          localStringBuilder.append(this.owner.dialog.getContext().getText(StringIds.infoGuildLabel)).append(localNameInfo.guild + "<br>");
        localStringBuilder.append(this.owner.dialog.getContext().getText(StringIds.infoServerLabel)).append(localNameInfo.server);
        MessagePopup localMessagePopup = DialogHelper.createSingleButtonDialog("", new ExchangeClickListener(this));
        // The text carries <br> and font tags, so it goes through Html.fromHtml rather than being
        // set as plain text.
        localMessagePopup.setMessage(Html.fromHtml(localStringBuilder.toString()));
        this.owner.dialog.getContext();
        PopupManager.show(localMessagePopup);
        return;
      }
      TextPopup localTextPopup = DialogHelper.createDialog(paramProtocolRequest.message);
      localTextPopup.setTextColorRes(ColorIds.errorText);
      this.owner.dialog.getContext();
      PopupManager.show(localTextPopup);
      return;
    // Replies for other protocol ids are ignored.
    default:
      return;
    }
  }
}
