/*
 * Popup that lists the hero entries for one target id. The constructor stores the id and
 * createBody hands it to a new DetailAdapter. onResume reloads that adapter from the 8012 message,
 * and ActionCallback refreshes the same adapter after a successful action.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class TroopDetailPage extends ContentPopup {

    private DetailAdapter listAdapter;

    private long targetId;

    public TroopDetailPage(Context context, PopupView parent, long targetId) {
        super(context, parent, false);
        this.targetId = targetId;
        setTitleRes(StringIds.sq);
        onCreateContentView();
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onResume() {
        // listAdapter stays null until createBody runs, so resuming before that does nothing.
        if (this.listAdapter != null)
            this.listAdapter.notifyDataSetChanged();
    }

    @Override
    public final View createBody() {
        ListPanel listPanel = ListPanel.create(PanelSize.MIDDLE);

        listAdapter = new DetailAdapter(this, getContext(), targetId);
        listPanel.setAdapter(listAdapter);

        return listPanel.getRoot();
    }

}
