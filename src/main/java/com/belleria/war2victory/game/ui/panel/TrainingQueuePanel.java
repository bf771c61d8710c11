package com.belleria.war2victory.game.ui.panel;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.core.net.army.ArmyInfo;
import com.belleria.war2victory.core.net.army.QueueEntry;
import com.belleria.war2victory.core.net.army.RequestMessage3006;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.core.net.requirement.BuildingRequirement;
import com.belleria.war2victory.core.net.requirement.TechRequirement;
import com.belleria.war2victory.core.net.requirement.UnitRequirement;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.notify.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 征兵队列
 */
public final class TrainingQueuePanel extends TabHostWindow implements Observer {

    public long quantity;
    public CityBuilding target = null;
    public ArrayList queue;
    public final RecruitDialog dialog;
    private final TrainingQueueTab queueTab;
    private final TickScheduler scheduler = TickScheduler.getInstance();

    public TrainingQueuePanel(Context context, CityBuilding building) {
        super(context, null);
        // Cleared here; update sets it again when a queue entry finishes while this panel is on
        // top.
        RecruitDialog.needsRefresh = false;
        RequestMessage3006 queueInfo = (RequestMessage3006) NetworkManager
                .getInstance().createRequest(3006);
        // quantity and queue are snapshots of message 3006, and refreshQueue reloads them.
        quantity = queueInfo.quantity;
        this.target = building;
        queue = queueInfo.queueEntries;
        setTabIndex(21000);
        setMode(19);
        dialog = new RecruitDialog(this);
        addTab(dialog);
        queueTab = new TrainingQueueTab(this);
        if (this.target.data.type == 14
                || this.target.data.type == 25) {
            queueTab.setTitleRes(StringIds.queueTabTitleSpecial);
        } else {
            queueTab.setTitleRes(StringIds.queueTabTitle);
        }
        addTab(queueTab);
        onCreateContentView();
        refreshQueue();
    }

    /**
     * Rewrites armyIds in three groups: buildable, then short of stock or population, then locked.
     * Each group keeps the order of allArmyIds; for example, A ok, B short and C locked give [A,
     * B, C].
     */
    private void refreshQueue() {
        int size;
        ArrayList unAval;
        ArrayList resUnAval;
        List unlock;
        ArmyInfo qe;
        RequestMessage3006 info = (RequestMessage3006) NetworkManager
                .getInstance().createRequest(3006);
        RequestMessage3006 armyInfo = (RequestMessage3006) NetworkManager
                .getInstance().createRequest(3006);
        List avail = armyInfo.allArmyIds;
        // 搜索用户可以招募的士兵种类
        resUnAval = new ArrayList(avail.size());
        unAval = new ArrayList();
        unlock = new ArrayList();
        // One blocked requirement of any kind puts the army in the locked group and skips its
        // remaining checks.
        nextArmy:
        for (size = 0; size < avail.size(); size++) {
            qe = armyInfo.getArmy(((Integer) avail.get(size)).intValue());
            List bq = qe.buildingReqs;
            for (int bi = 0; bi < bq.size(); bi++) {
                BuildingRequirement req = (BuildingRequirement) bq.get(bi);
                if (req.blocked) {
                    unlock.add(Integer.valueOf(qe.armyId));
                    continue nextArmy;
                }
            }
            List tq = qe.techReqs;
            for (int ti = 0; ti < tq.size(); ti++) {
                TechRequirement treq = (TechRequirement) tq.get(ti);
                if (treq.blocked) {
                    unlock.add(Integer.valueOf(qe.armyId));
                    continue nextArmy;
                }
            }
            List uq = qe.unitReqs;
            for (int ui = 0; ui < uq.size(); ui++) {
                UnitRequirement unitreq = (UnitRequirement) uq.get(ui);
                if (unitreq.blocked) {
                    unlock.add(Integer.valueOf(qe.armyId));
                    continue nextArmy;
                }
            }
            CityActionHandler msg = (CityActionHandler) NetworkManager
                    .getInstance().createRequest(1005);
            ResourceManager res = ResourceManager.getInstance();
            res.refresh();
            // Too little quinary rate counts as locked, not as a resource shortage.
            if (res.quinaryRate < qe.costQuinary) {
                unlock.add(Integer.valueOf(qe.armyId));
                continue;
            }
            // The first failing check decides, but every shortfall lands in the same group, so the
            // check order does not change the result.
            if (res.stockA < qe.costStockA) {
                unAval.add(Integer.valueOf(qe.armyId));
                continue;
            }
            if (res.stockD < qe.costStockD) {
                unAval.add(Integer.valueOf(qe.armyId));
                continue;
            }
            if (res.stockB < qe.costStockB) {
                unAval.add(Integer.valueOf(qe.armyId));
                continue;
            }
            if (res.stockC < qe.costStockC) {
                unAval.add(Integer.valueOf(qe.armyId));
                continue;
            }
            if (msg.population < qe.costCitizens) {
                unAval.add(Integer.valueOf(qe.armyId));
                continue;
            }
            resUnAval.add(Integer.valueOf(qe.armyId));
        }
        // 按限制条件排序
        for (int i1 = 0; i1 < unAval.size(); i1++)
            resUnAval.add(((Integer) unAval.get(i1)).intValue());

        for (int i1 = 0; i1 < unlock.size(); i1++)
            resUnAval.add(((Integer) unlock.get(i1)).intValue());

        // This overwrites the list in the shared message, so later readers such as
        // TroopDetailPanel.showTarget see the sorted order.
        armyInfo.armyIds = resUnAval;
        quantity = info.quantity;
        queue = info.queueEntries;
        int titleStringId;
        if (target.data.type == 14
                || target.data.type == 25) {
            titleStringId = StringIds.queueTitleSpecial;
            setTabIndex(21000);
        } else {
            titleStringId = StringIds.queueTitle;
            setTabIndex(189);
        }
        setTitle(getContext().getText(titleStringId) + "("
                + getContext().getString(StringIds.levelPrefix) + target.data.level + ")");
        // The queue tab is opened and the tick observer registered only when slotCount is
        // positive.
        if (info.slotCount > 0) {
            this.switchTab(1);
            scheduler.registerObserver(StateCodes.tick, this);
        }
    }

    public final View onStart() {
        return dialog != null ? dialog.getCachedView() : null;
    }

    public final RecruitDialog onStop() {
        return dialog;
    }

    @Override
    public final void onResume() {
        refreshQueue();
        dialog.refresh();
        queueTab.refresh();
    }

    @Override
    public final void onHide() {
    }

    /**
     * Each tick counts down only the head entry, by 1000 ms. An entry is removed only once its
     * time is below zero, so 2500 goes 1500, 500, -500 and is removed on the next tick.
     */
    @Override
    public final void update(Observable observable, Object obj) {
        int size = this.queue.size();
        if (size > 0) {
            QueueEntry entry;
            entry = (QueueEntry) queue.get(0);
            if (entry.remainingMs >= 0) {
                entry.remainingMs -= 1000;
                if (PopupView.isPopupShown()) {
                    if (PopupView.getTopPopup() == this) {
                        queueTab.refreshView();
                    }
                }
            } else {
                queue.remove(0);
                size = this.queue.size();
                // Ticking stops once the queue is empty.
                if (size <= 0) {
                    scheduler.deleteObserver(this);
                }
                // The panel is only redrawn when it is the top popup. The completion notice below
                // is shown either way.
                if (PopupView.isPopupShown()) {
                    if (PopupView.getTopPopup() == this) {
                        RecruitDialog.needsRefresh = true;
                        onResume();
                    }
                }
                // Only type 14 picks the special notice, while titles treat types 14 and 25 alike.
                if (target.data.type == 14) {
                    NotificationHelper.showStringResource(StringIds.queueDoneTitleSpecial, StringIds.queueDoneTextSpecial);
                } else {
                    NotificationHelper.showStringResource(StringIds.queueDoneTitle, StringIds.queueDoneText);
                }
            }
        } else {
            scheduler.deleteObserver(this);
        }
    }
}
