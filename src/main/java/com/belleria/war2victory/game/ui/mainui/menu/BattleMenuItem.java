/*
 * Menu entry whose selection creates a StartBattleTask and calls its onFailure method directly.
 * Each setIndex also copies the index into a static field.
 */
package com.belleria.war2victory.game.ui.mainui.menu;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.network.task.StartBattleTask;

public final class BattleMenuItem extends MenuItemBase {
  public static int selectedIndex = 0;

  public BattleMenuItem(final Context context) {
    super(context, 0);

    setLabel(StringIds.battleMenuLabel);
    setIcon(DrawableIds.battleMenuIcon);
  }

  @Override
  public final void onSelect() {
    StartBattleTask task = new StartBattleTask();
    task.onFailure();
  }

  @Override
  public final void setIndex(final int index) {
    super.setIndex(index);
    // The static copy holds the last index set on any BattleMenuItem, not only on this one.
    selectedIndex = index;
  }
}
