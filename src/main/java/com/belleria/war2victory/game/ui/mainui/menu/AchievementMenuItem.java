/*
 * Menu entry whose constructor sets its label and icon and reads the wood value from request
 * object 6. On selection it tells the current screen that item 0 was chosen, and each setIndex
 * also copies the index into a class-wide field.
 */
package com.belleria.war2victory.game.ui.mainui.menu;

import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.common.GameHolder;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.login.UserProfile;

public final class AchievementMenuItem extends MenuItemBase {
  /**
   * Shared by every AchievementMenuItem: it holds the index from the most recent setIndex call on
   * any of them, and starts at 0.
   */
  public static int selectedIndex = 0;

  private boolean busy = false;

  public AchievementMenuItem(final Context context) {
    super(context, 1);

    setLabel(StringIds.achievementMenuLabel);
    setIcon(DrawableIds.achievementMenuIcon);

    final UserProfile profile = (UserProfile) NetworkManager.getInstance().createRequest(
      6
    );
    final int realWood = profile.wood;
  }

  @Override
  public final void onSelect() {
    // The screen always gets the fixed value 0 here, not this item's own index.
    GameHolder.getInstance().getScreen().onItemSelected(0);

    boolean busy = this.busy;
  }

  @Override
  public final void setIndex(final int index) {
    super.setIndex(index);
    selectedIndex = index;
  }
}
