/*
 * Tabbed window for choosing an officer. It holds two PickerTabs built from the same callback and
 * lists, the first with multiSelect false and the second with it true, so a pick on either tab
 * reaches the same PickCallback. Both tabs are added before onCreateContentView runs.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

import java.util.ArrayList;

public final class SelectorDialog extends TabHostWindow {
    public SelectorDialog(Context context, PopupView ref, PickCallback listener, ArrayList precommit, ArrayList selected)
    {
        super(context, ref);

        setTitleRes(StringIds.selector_title);
        addTab(new PickerTab(getContext(), false, listener, precommit, selected));
        addTab(new PickerTab(getContext(), true, listener, precommit, selected));
        onCreateContentView();
    }
}
