/*
 * Routes clicks from the panel's four selection buttons to the matching AssignPanel method by
 * comparing the clicked view with each button field; any other view is ignored.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class PanelButtonClickListener implements View.OnClickListener
{
	
    final AssignPanel owner;
    
    PanelButtonClickListener(AssignPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void onClick(View view1)
    {
        if (view1 == owner.startSelectButton)
        {
            owner.enterSelectMode();
        } else
        if (view1 == owner.selectAllButton)
        {
            owner.selectAll();
        } else
        if (view1 == owner.promptButton)
        {
            owner.showAssignDialog();
        } else
        if (view1 == owner.clearButton)
        {
            owner.deselectAll();
        }
    }

}
