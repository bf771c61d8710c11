/*
 * Popup that lists servers through a RatingListAdapter with its close button hidden. Picking a row
 * goes to ServerItemClickListener, which closes this panel and switches server.
 */
package com.belleria.war2victory.layout.dialog;

import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.LoginController;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.settings.RatingListAdapter;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class ServerListPanel extends ContentPopup {
    public ServerListPanel(PopupView owner) {
        super(GameActivity.instance, owner, false);
        onCreateContentView();
        setTitleRes(StringIds.serverListTitle);
        closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final View createBody() {
        // Ticks are disabled when the body is built; nothing in this class turns them back on.
        GameActivity.instance.disableTicks();
        ListPanel view = ListViewFactory.newSmallView();

        ListView listView = view.getListView();
        LoginController controller = GameActivity.instance.stateManager;
        listView.setAdapter(new RatingListAdapter());
        // The list is made clickable and given the item listener so a tap on a row reaches
        // ServerItemClickListener with the row's position.
        listView.setClickable(true);

        listView.setOnItemClickListener(new ServerItemClickListener(this));
        return view.getRoot();
    }

    /**
     * There is no footer, and the hide and resume hooks do nothing here.
     */
    @Override
    public final View createFooter() {
        return null;
    }

    @Override
    public final void onHide() {}

    @Override
    public final void onResume() {}
}
