/*
 * Lists the active intelligence tasks from TaskManager in a popup, or shows an empty-state text
 * when there are none. The panel registers as a TaskManager observer on construction and
 * unregisters in onHide. onStart and onUpdate both run onResume, which refreshes the EventAdapter
 * and then notifies the list of the change.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.task.TaskCallback;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class IntelligenceListPanel extends ContentPopup
    implements TaskCallback
{

    public IntelligenceListPanel(final Context context, final PopupView byIndex)
    {
        super(context, byIndex, false);
        setTitleRes(StringIds.intelligence_title);
        setTabIndex(1007);
        intelligenceManager = TaskManager.getInstance();
        intelligenceManager.addObserver2(this);
        intelligenceData = new TroopUpdateMessage();
        onCreateContentView();
    }

    @Override
    public final View createBody()
    {
        // The body is chosen when createBody runs; if the empty layout was picked, listView stays
        // null and onResume does nothing.
        if(intelligenceManager.getActiveTasks().size() > 0)
        {
            listView = ListViewFactory.createListView(new EventAdapter(this));
            listView.setDividerHeight(0);
            return listView;
        } else
        {
            final View layoutView = View.inflate(getContext(), LayoutIds2.empty_list, null);
            final TextView textView = (TextView)layoutView.findViewById(ViewIds.empty_text);
            textView.setText(getContext().getText(StringIds.intelligence_empty));
            return layoutView;
        }
    }

    @Override
    public final void onHide()
    {
        intelligenceManager.removeObserver(this);
    }

    @Override
    public final void onResume()
    {
        if(listView != null)
        {
            final EventAdapter eventAdapter = (EventAdapter)listView.getAdapter();
            // refresh runs first, so the change notification covers whatever refresh altered.
            eventAdapter.refresh();
            eventAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart()
    {
        onResume();
    }

    @Override
    public final View createFooter()
    {
        // Returns null, so this panel supplies no footer view.
        return null;
    }

    @Override
    public final void onUpdate()
    {
        onResume();
    }

    private ListView listView;
    TaskManager intelligenceManager;
    /**
     * Created once in the constructor and never replaced.
     */
    final TroopUpdateMessage intelligenceData;
    /**
     * Set to 93 by resetPending.
     */
    int sortType;

    /**
     * Records 93 as the pending action before a row's action runs, as PagerPanel does with
     * lastAction.
     */
    static void resetPending(IntelligenceListPanel panel) {
        panel.sortType = 93;
    }
}
