/*
 * Switches the paging bar into page-number input, showing the field with confirm and cancel and
 * hiding the paging controls. This is the reverse of OfficerPage.showPagingControls.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.view.View;

/**
 * 显示页码输入框
 */
final class ShowPageInputListener implements View.OnClickListener {
    final OfficerPage page;
    ShowPageInputListener(OfficerPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.inputField.setVisibility(View.VISIBLE);
        page.jumpButton.setVisibility(View.VISIBLE);
        page.cancelButton.setVisibility(View.VISIBLE);
        
        page.controlLayout.setVisibility(View.GONE);
        page.pageButton.setVisibility(View.GONE);
        page.pageCountText.setVisibility(View.GONE);
        page.prevButton.setVisibility(View.GONE);
        page.nextButton.setVisibility(View.GONE);

        // The field is emptied each time, so earlier text is never left in it.
        page.inputField.setText("");
    }
  
}
