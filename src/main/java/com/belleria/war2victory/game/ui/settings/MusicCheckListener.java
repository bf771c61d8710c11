/*
 * Applies the music checkbox. The choice is saved first, then the sound manager refreshes its
 * settings, and music is replayed when checked or released when unchecked.
 */
package com.belleria.war2victory.game.ui.settings;

import android.widget.CompoundButton;

import com.belleria.war2victory.util.SoundManager;

final class MusicCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SettingsPage page;

  MusicCheckListener(SettingsPage page)
  {
    this.page = page;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    SettingsPage.saveSoundVolumeSetting(checked);
    SoundManager.getInstance().refreshSettings();
    if (checked) {
      SoundManager.getInstance().replayMusic();
    } else {
      SoundManager.getInstance().releaseMusic();
    }
  }
}
