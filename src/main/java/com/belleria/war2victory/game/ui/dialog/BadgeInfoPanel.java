/*
 * Popup that shows one badge's details: the title and subtitle passed in, the value formatted by
 * UiUtils.formatDateCompact, and the name of the NamedLongPacket that NetworkManager returns for
 * id 14004. It builds a body but no footer, and its onHide and onResume do nothing.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.NamedLongPacket;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.util.UiUtils;

public final class BadgeInfoPanel extends ContentPopup
{
  private final Context context;
  private final long value;
  private final String title;
  private final String subtitle;
  
  public BadgeInfoPanel(final Context context, final PopupView popupView, final String title, final String subtitle, final long value) {
    super(context, popupView, false);
    this.setTitleRes(StringIds.badgeInfoTitle);
    this.context = context;
    this.value = value;
    this.title = title;
    this.subtitle = subtitle;
    // Called after the fields are assigned, because createBody reads context, title, subtitle and
    // value; content built before these assignments would see null and zero.
    this.onCreateContentView();
  }
  
  @Override
  public final View createBody() {
    // Only this packet's name is used, as the note text; the other texts come from the constructor
    // arguments.
    final NamedLongPacket badgeInfo = (NamedLongPacket)NetworkManager.getInstance().createRequest(14004);
    final ViewGroup viewGroup = (ViewGroup)View.inflate(this.context, LayoutIds2.badgeInfoBody, null);
    final TextView textView = (TextView)viewGroup.findViewById(ViewIds.badgeInfoTitleText);
    final TextView textView2 = (TextView)viewGroup.findViewById(ViewIds.badgeInfoTimeText);
    final TextView textView3 = (TextView)viewGroup.findViewById(ViewIds.badgeInfoSubtitleText);
    final TextView textView4 = (TextView)viewGroup.findViewById(ViewIds.badgeInfoNoteText);
    textView.setText(this.title);
    // value is treated as a time and shown in compact date form.
    textView2.setText(UiUtils.formatDateCompact(this.value));
    textView3.setText(this.subtitle);
    textView4.setText(badgeInfo.name);
    return viewGroup;
  }
  
  @Override
  public final void onHide() {
  }
  
  @Override
  public final void onResume() {
  }
  
  @Override
  public final View createFooter() {
    return null;
  }
}
