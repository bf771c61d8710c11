/*
 * Handles the 12007 reply that DiscardButtonListener asked for. On success it builds an HTML
 * summary of name, nickname, guild and server, and shows it in a one-button popup whose button
 * starts the exchange. On failure it shows the server message in the error colour. The loading
 * overlay is hidden in both cases.
 */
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

final class ResultListener
  implements ProtocolCallback
{
  final DiscardButtonListener owner;

  ResultListener(DiscardButtonListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onResult(ProtocolRequest request)
  {
    switch (request.protocolId)
    {
    case 12007:
      // The overlay is hidden before the state check, so both branches leave it off.
      GameActivity.instance.hideLoadingOverlay();
      if (request.stateCode == 1)
      {
        NameInfo info = ((InfoQueryProtocol)request).getInfo();
        // Each line ends in a br tag because Html.fromHtml below turns the text into styled text,
        // and plain newlines would not break lines.
        StringBuilder text = new StringBuilder();
        text.append(this.owner.dialog.getContext().getText(StringIds.infoNameLabel)).append(info.name + "<br>");
        text.append(this.owner.dialog.getContext().getText(StringIds.infoNicknameLabel)).append(info.nickname + "<br>");
        // The normalized copies serve only the comparison, which is numeric, so both must parse as
        // integers; the raw info.guild and info.server are what is shown. Example: guild 12 and
        // server 9 give 12 > 9, so the guild turns red.
        String guild = TextUtil.normalize(info.guild);
        String server = TextUtil.normalize(info.server);
        // The guild value is highlighted in red when it is greater than the server value
        if (Integer.valueOf(guild).intValue() > Integer.valueOf(server).intValue())
          text.append(this.owner.dialog.getContext().getText(StringIds.infoGuildLabel)).append("<font color='red'><b>").append(info.guild).append("</b></font><br>");
        else
          text.append(this.owner.dialog.getContext().getText(StringIds.infoGuildLabel)).append(info.guild + "<br>");
        text.append(this.owner.dialog.getContext().getText(StringIds.infoServerLabel)).append(info.server);
        // The popup starts with an empty message that is filled next. Its single button carries an
        // ExchangeClickListener, so pressing it sends the 12008 exchange for the same item.
        MessagePopup popup = DialogHelper.createSingleButtonDialog("", new ExchangeClickListener(this));
        popup.setMessage(Html.fromHtml(text.toString()));
        this.owner.dialog.getContext();
        PopupManager.show(popup);
        return;
      }
      // A state code other than 1 builds no exchange button and shows only the recoloured error
      // text.
      TextPopup errorPopup = DialogHelper.createDialog(request.message);
      errorPopup.setTextColorRes(ColorIds.errorText);
      this.owner.dialog.getContext();
      PopupManager.show(errorPopup);
      return;
    default:
      return;
    }
  }
}
