/*
 * Submits the filter dialog's choices to its ExchangeMenu: both checkbox states, page 1, the type
 * code at the selected grid index, and the keyword with surrounding whitespace trimmed.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    
    final ResourceFilterDialog filter;
    
    SearchClickListener(ResourceFilterDialog filter) {
        this.filter = filter;
    }
    
    @Override
    public final void onClick(View v) {
        this.filter.owner.submit(this.filter.allCheck.isChecked(),
            this.filter.otherCheck.isChecked(),
            1, ResourceFilterDialog.typeCodes[this.filter.selectedIndex],
            this.filter.hintView.getText().toString().trim());
    }
}
