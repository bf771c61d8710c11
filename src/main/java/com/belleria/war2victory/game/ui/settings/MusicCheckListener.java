package com.belleria.war2victory.game.ui.settings;

import android.widget.CompoundButton;

import com.belleria.war2victory.util.SoundManager;

/**
 * Music toggle handler.
 */
final class MusicCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SettingsPage page;

  MusicCheckListener(SettingsPage paramSettingsPage)
  {
    this.page = paramSettingsPage;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // The choice is saved before the sound manager refreshes. Turning music on replays it, and
    // turning it off releases it.
    SettingsPage.saveSoundVolumeSetting(paramBoolean);
    SoundManager.getInstance().refreshSettings();
    if (paramBoolean) {
      SoundManager.getInstance().replayMusic();
    } else {
      SoundManager.getInstance().releaseMusic();
    }
  }
}
