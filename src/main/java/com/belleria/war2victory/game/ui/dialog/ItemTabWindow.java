/*
 * Tabbed window holding an ItemListDialog for the given mode, plus a SettingDialog tab when mode
 * is below 4. For example, mode 3 gets two tabs and mode 4 only one.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class ItemTabWindow extends TabHostWindow
{
  public ItemTabWindow(final Context context, final PopupView popupView, final int mode) {
    super(context, popupView, (byte) 0);
    // The settings tab is only offered for modes below 4
    if (mode < 4) {
      this.addTab(new ItemListDialog(context, mode));
      this.addTab(new SettingDialog(context));
    }
    else {
      this.addTab(new ItemListDialog(context, mode));
    }
    this.setTitleRes(StringIds.itemWindowTitle);
    this.onCreateContentView();
  }
  
  @Override
  public final void onHide() {
  }
  
  @Override
  public final void onResume() {
    // Each resume refreshes only the currently selected tab.
    this.getTab(this.getSelectedIndex()).refresh();
  }
}
