/*
 * Shows one page of troop movements from the shared slot 2006 reply in a list, with a page summary
 * and previous and next buttons above it. The constructor builds the content, registers with the
 * tick scheduler and turns refreshing on. Update then counts entry times down by 1000 per call and
 * asks for page 1 when a move's score runs out. Paging listeners turn refreshing off before
 * requesting a page, and onResume turns it back on and redraws.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.TroopDispatchRequest;
import com.belleria.war2victory.protocol.city.TroopMoveEntry;
import com.belleria.war2victory.game.protocol.city.request.TroopPageRequest;
import com.belleria.war2victory.game.protocol.city.task.TroopPageTask;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;

import java.util.Observable;
import java.util.Observer;

/**
 * 列表面板
 * 
 * 显示所有条目，支持翻页浏览
 */
public final class TroopListPanel extends ContentPopup implements Observer {
    final Context context;                      // 上下文
    private Button decreaseButton;              // 上一页按钮
    private Button increaseButton;              // 下一页按钮
    private TextView summaryText;               // 页码摘要
    private ListView troopListView;             // 列表
    private CityListAdapter troopAdapter;       // 列表适配器
    /**
     * Gate for update. The paging listeners and update itself set it false after sending a page
     * request; the constructor and onResume set it true.
     */
    boolean refreshing = false;                 // 是否响应计时更新

    @Override
    public void onHide() {
        // Removes this panel from the tick scheduler's observers.
        TickScheduler.getInstance().deleteObserver(this);
    }
    
    public TroopListPanel(Context context, PopupView parent) {
        super(context, parent, false);
        this.context = context;
        onCreateContentView();
        setTitleRes(StringIds.troopListTitle);
        TickScheduler.getInstance().registerObserver(StateCodes.troopList, this);
        refreshing = true;
    }

    @Override
    public View createFooter() {
        // Although the method is named footer, this inflates the list header layout holding the
        // summary, the paging buttons and an extra action button.
        final View headerView = View.inflate(context, LayoutIds2.troopListHeader, null);
        decreaseButton = (Button)headerView.findViewById(ViewIds.prevPageButton);
        increaseButton = (Button)headerView.findViewById(ViewIds.nextPageButton);
        summaryText = (TextView)headerView.findViewById(ViewIds.pageLabel);
        
        final TroopDispatchRequest troopRequest = (TroopDispatchRequest)NetworkManager.getInstance().createRequest(2006);
        final String summaryFormat = context.getString(StringIds.troopPageFormat);
        // The summary formats moveId, then resultCode; the same two values bound the paging
        // buttons below.
        summaryText.setText(String.format(summaryFormat, troopRequest.moveId, troopRequest.resultCode));
        
        decreaseButton.setOnClickListener(new DecreaseTroopListener(this, troopRequest));
        increaseButton.setOnClickListener(new IncreaseTroopListener(this, troopRequest));
        ((Button)headerView.findViewById(ViewIds.headerActionButton)).setOnClickListener(new CityPanelClickListener(this));
        
        // 设置按钮状态
        decreaseButton.setEnabled(troopRequest.moveId > 1);
        // moveId 1 with resultCode 1 disables both buttons, and moveId 2 with resultCode 3 enables
        // both.
        increaseButton.setEnabled(troopRequest.moveId < troopRequest.resultCode);
        return headerView;
    }

    @Override
    public void onResume() {
        // Whatever its value was, refreshing is true after this, so countdowns resume.
        if (!refreshing) {
            refreshing = true;
        }
        
        if (troopListView != null) {
            // Scrolls the list to position 1, then redraws the rows from the current entries.
            troopListView.setSelection(1);
        }
        if (troopAdapter != null) {
            troopAdapter.notifyDataSetChanged();
        }
        
        final TroopDispatchRequest troopRequest = (TroopDispatchRequest)NetworkManager.getInstance().createRequest(2006);
        final String summaryFormat = context.getString(StringIds.troopPageFormat);
        summaryText.setText(String.format(summaryFormat, troopRequest.moveId, troopRequest.resultCode));
        
        this.decreaseButton.setEnabled(troopRequest.moveId > 1);
        this.increaseButton.setEnabled(troopRequest.moveId < troopRequest.resultCode);
    }
    
    @Override
    public View createBody() {
        // The adapter gets this panel. Update calls notifyDataSetChanged on it each time it runs
        // with refreshing on.
        this.troopAdapter = new CityListAdapter(this);
        final ListPanel listPanel = ListViewFactory.newSizedView(PanelSize.MIDDLE);
        this.troopListView = listPanel.getListView();
        this.troopListView.setAdapter(this.troopAdapter);
        this.troopListView.setClickable(false);
        this.troopListView.setBackgroundResource(DrawableIds.troopListBackground);
        return listPanel.getRoot();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Runs only while refreshing is true, and notifies the adapter after the loop even when
        // the loop stops early.
        if (refreshing) {
            final TroopDispatchRequest troopRequest = (TroopDispatchRequest)NetworkManager.getInstance().createRequest(2006);
            final int moveCount = troopRequest.moves.size();
            if (moveCount > 0) {
                for (int index = 0; index < moveCount; index++) {
                    final TroopMoveEntry moveEntry = (TroopMoveEntry) troopRequest.moves.get(index);
                    // Entries with flagB 1 count score down, but only while it is above 0: 1500
                    // becomes 500, then -500.
                    if (moveEntry.flagB == 1) {
                        if (moveEntry.score > 0L) {
                            moveEntry.score -= 1000L;
                            // When a score runs out while the list is visible, refreshing goes
                            // off, page 1 is requested and the loop stops, so later entries miss
                            // this call's decrement. If the list is hidden, the score stays
                            // non-positive and is skipped afterwards.
                            if (moveEntry.score <= 0L && troopListView.isShown()) {
                                refreshing = false;
                                final TroopPageRequest pageRequest = new TroopPageRequest();
                                pageRequest.index = 1;
                                pageRequest.source = GlobalConfig.lastSyncTime;
                                new TroopPageTask(pageRequest).onFailure();
                                break;
                            }
                        }
                    } else if (moveEntry.type == 1) {
                        // Type 1 entries without flagB 1 count endTime down. At 0 or less, type
                        // becomes 0, so later calls skip the entry and endTime keeps its last
                        // value, for example 500 becomes -500.
                        moveEntry.endTime -= 1000L;
                        if (moveEntry.endTime <= 0L) {
                            moveEntry.type = 0;
                        }
                    }
                }
            }
            troopAdapter.notifyDataSetChanged();
        }
    }
}
