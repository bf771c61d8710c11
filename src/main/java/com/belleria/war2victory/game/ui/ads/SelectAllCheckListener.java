/*
 * Keeps the two filter checkboxes exclusive from the all side. Checking all unchecks other, while
 * unchecking all leaves other alone, so both may end up off.
 */
package com.belleria.war2victory.game.ui.ads;

import android.widget.CompoundButton;

/**
 * Checkbox listener to mutually exclude the all/other checkboxes.
 */
final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    final ResourceFilterDialog filter;
    
    SelectAllCheckListener(ResourceFilterDialog filter) {
        this.filter = filter;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.filter.otherCheck.setChecked(!isChecked);
        }
    }
}
