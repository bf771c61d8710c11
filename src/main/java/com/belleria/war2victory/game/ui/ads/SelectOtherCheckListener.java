/*
 * Counterpart of the all-checkbox listener: checking other unchecks all, and unchecking it changes
 * nothing. The two listeners never loop, because each acts only when its box is checked.
 */
package com.belleria.war2victory.game.ui.ads;

import android.widget.CompoundButton;

final class SelectOtherCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    final ResourceFilterDialog filter;
    
    SelectOtherCheckListener(ResourceFilterDialog filter) {
        this.filter = filter;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.filter.allCheck.setChecked(!isChecked);
        }
    }
}
