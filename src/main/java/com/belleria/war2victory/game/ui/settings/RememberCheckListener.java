/*
 * Checkbox listener that saves the new checked state through SettingsPage.saveSoundEffectSetting
 * and then has SoundManager refresh its settings.
 */
package com.belleria.war2victory.game.ui.settings;

import android.widget.CompoundButton;

import com.belleria.war2victory.util.SoundManager;

final class RememberCheckListener implements CompoundButton.OnCheckedChangeListener{
	final SettingsPage owner;
	
	RememberCheckListener(final SettingsPage owner){
		super();
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.saveSoundEffectSetting(isChecked);
		// The refresh runs after the save so SoundManager picks up the value just stored.
		SoundManager.getInstance().refreshSettings();
	}
}
