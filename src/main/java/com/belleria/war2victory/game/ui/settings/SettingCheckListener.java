/*
 * Applies the notification checkbox by setting NotificationHelper.notificationsEnabled and saving
 * the same value under key "7" in the private "setting" preferences.
 */
package com.belleria.war2victory.game.ui.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.belleria.war2victory.notify.NotificationHelper;

final class SettingCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SettingsPage page;

  SettingCheckListener(SettingsPage page)
  {
    this.page = page;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    NotificationHelper.notificationsEnabled = checked;
    SharedPreferences.Editor editor = this.page.getContext().getSharedPreferences("setting", 0).edit();
    editor.putBoolean("7", NotificationHelper.notificationsEnabled);
    // commit writes the change synchronously, so the stored value is current when this method
    // returns.
    editor.commit();
  }
}
