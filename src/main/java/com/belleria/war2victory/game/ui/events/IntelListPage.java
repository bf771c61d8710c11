/*
 * Shows survivor records through IntelListAdapter, or a fixed empty message when there are none.
 * createBody makes that choice once, from the survivors list of the 19008 protocol object.
 * onResume only asks an existing adapter to redraw and never rebuilds the body.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.battle.BattleRoundSummary;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

/** Popup page listing intelligence records in a flat list, or an empty-state message. */
public final class IntelListPage extends ContentPopup {
    private IntelListAdapter adapter;
    /**
     * Handed to IntelListAdapter to choose its protocol source.
     */
    private boolean mode;

    public IntelListPage(Context ctx, PopupView fragment, boolean showOrder) {
        super(ctx, fragment, false);
        mode = showOrder;
        setTitleRes(StringIds.sK);
        onCreateContentView();
    }

    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onResume() {
        // adapter stays null when createBody chose the empty message, so onResume then does
        // nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final View createBody() {
        BattleRoundSummary summary = (BattleRoundSummary) NetworkManager.getInstance().createRequest(19008);
        View content;
        // Only the 19008 object's survivors decide this branch; mode changes only the adapter's
        // source. A null or empty list here produces the message view.
        if (summary.survivors != null && summary.survivors.size() > 0) {
            ListPanel panel = ListViewFactory.newSizedView(PanelSize.MIDDLE);
            ListView list = panel.getListView();
            adapter = new IntelListAdapter(getContext(), this, mode);
            list.setAdapter(adapter);
            content = panel.getRoot();
        } else {
            // Uses the same eQ layout as IntelGridPage's placeholder, with the StringIds.pY text
            // in ColorIds.n.
            content = View.inflate(getContext(), LayoutIds.eQ, null);
            TextView empty = (TextView) content.findViewById(ViewIds.tl);
            empty.setText(getContext().getText(StringIds.pY));
            empty.setTextColor(getContext().getResources().getColor(ColorIds.n));
        }
        return content;
    }
}
