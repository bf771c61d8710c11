/*
 * Menu entry that keeps the Context it was built with and, on each selection, opens a new
 * SettingsPage on that Context.
 */
package com.belleria.war2victory.game.ui.mainui.menu;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.settings.SettingsPage;

public final class HelpMenuItem extends MenuItemBase {
  protected Context context;

  public static int selectedIndex = 0;

  public HelpMenuItem(final Context context) {
    super(context, 1);
    // Stored because onSelect needs a Context to build the settings page.
    this.context = context;

    setLabel(StringIds.helpMenuLabel);
    setIcon(DrawableIds.helpMenuIcon);
  }

  @Override
  public final void onSelect() {
    // A new page is built on every selection, and none is kept between clicks.
    SettingsPage settings = new SettingsPage(context);
    settings.showNow();
  }

  @Override
  public final void setIndex(final int index) {
    super.setIndex(index);
    selectedIndex = index;
  }
}
