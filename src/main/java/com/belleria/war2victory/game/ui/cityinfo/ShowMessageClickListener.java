/*
 * On click reads the buff info string from resources and shows it in a ConfirmDialog2 through
 * PopupManager, passing this listener along. BuildingTab attaches it to the summary view's action
 * button.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ShowMessageClickListener implements View.OnClickListener {

  final BuildingTab owner;

  final Context context;

  ShowMessageClickListener(BuildingTab owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public final void onClick(View view) {
    String message = this.context.getResources().getText(StringIds.buffInfoMessage).toString();
    PopupManager.show(new ConfirmDialog2(this, this.context, message));
  }
}
