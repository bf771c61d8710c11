/*
 * Popup window with two tabs for one building: a RecruitDialog for choosing troops and a
 * TrainingQueueTab that lists queued training slots. refreshQueue orders the army types of the
 * 3006 request into recruitable, short of resources and locked, then sets the title and tab index
 * from the building; when the queue is not empty, it switches tabs and subscribes to the tick
 * scheduler. On each tick, update counts down only the first slot; once that slot goes negative,
 * update removes it, refreshes the window if it is on top and posts a completion notification.
 */
package com.belleria.war2victory.game.ui.panel;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.ArmyTypeInfo;
import com.belleria.war2victory.net.message.army.ArmyQueueSlot;
import com.belleria.war2victory.net.message.army.RequestMessage3006;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.e.a.report.ArmyInfoBlock;
import com.belleria.war2victory.e.a.report.ArmyRouteBlock;
import com.belleria.war2victory.e.a.report.ArmyRouteNode;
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

    /**
     * Queue time taken from the 3006 request's queueTime; CancelConfirmDialog copies it into
     * Span.startTime.
     */
    public long quantity;
    public CityBuilding target = null;
    /**
     * List of ArmyQueueSlot objects shared with TrainingQueueAdapter; update() counts down and
     * removes its first element.
     */
    public ArrayList queue;
    public final RecruitDialog dialog;
    private final TrainingQueueTab queueTab;
    private final TickScheduler scheduler = TickScheduler.getInstance();

    public TrainingQueuePanel(Context context, CityBuilding building) {
        super(context, null);
        // Clears RecruitDialog.needsRefresh, the flag that update() sets when a slot finishes
        // while this window is on top.
        RecruitDialog.needsRefresh = false;
        RequestMessage3006 queueInfo = (RequestMessage3006) NetworkManager
                .getInstance().createRequest(3006);
        quantity = queueInfo.queueTime;
        this.target = building;
        queue = queueInfo.slots;
        setTabIndex(21000);
        setMode(19);
        dialog = new RecruitDialog(this);
        addTab(dialog);
        queueTab = new TrainingQueueTab(this);
        // Buildings with item id 14 or 25 get the special queue tab title; the same pair selects
        // the special window title in refreshQueue.
        if (this.target.data.itemId == 14
                || this.target.data.itemId == 25) {
            queueTab.setTitleRes(StringIds.queueTabTitleSpecial);
        } else {
            queueTab.setTitleRes(StringIds.queueTabTitle);
        }
        addTab(queueTab);
        onCreateContentView();
        refreshQueue();
    }

    private void refreshQueue() {
        int index;
        ArrayList lacking;
        ArrayList sorted;
        List locked;
        ArmyTypeInfo armyType;
        RequestMessage3006 info = (RequestMessage3006) NetworkManager
                .getInstance().createRequest(3006);
        RequestMessage3006 armyInfo = (RequestMessage3006) NetworkManager
                .getInstance().createRequest(3006);
        List avail = armyInfo.armyTypes;
        // 搜索用户可以招募的士兵种类
        sorted = new ArrayList(avail.size());
        // Three lists of army type ids: sorted collects types that pass every check, lacking
        // collects those short of a resource, and locked collects those blocked by a requirement.
        lacking = new ArrayList();
        locked = new ArrayList();
        // Each path either adds the id to one list and continues, or reaches the final add, so
        // every type lands in exactly one list.
        nextArmy:
        for (index = 0; index < avail.size(); index++) {
            // avail holds Integer type ids; armyTypeById resolves each one to its ArmyTypeInfo.
            armyType = armyInfo.armyTypeById(((Integer) avail.get(index)).intValue());
            List skills = armyType.armySkills;
            // Any exceeded skill, incomplete order or insufficient route marks the type locked;
            // continue nextArmy skips the remaining checks, so the id is never added twice.
            for (int bi = 0; bi < skills.size(); bi++) {
                ArmyInfoBlock skill = (ArmyInfoBlock) skills.get(bi);
                if (skill.exceeded) {
                    locked.add(Integer.valueOf(armyType.armyTypeId));
                    continue nextArmy;
                }
            }
            List orders = armyType.armyOrder;
            for (int ti = 0; ti < orders.size(); ti++) {
                ArmyRouteBlock order = (ArmyRouteBlock) orders.get(ti);
                if (order.incomplete) {
                    locked.add(Integer.valueOf(armyType.armyTypeId));
                    continue nextArmy;
                }
            }
            List routes = armyType.armyRoutes;
            for (int ui = 0; ui < routes.size(); ui++) {
                ArmyRouteNode route = (ArmyRouteNode) routes.get(ui);
                if (route.insufficient) {
                    locked.add(Integer.valueOf(armyType.armyTypeId));
                    continue nextArmy;
                }
            }
            // The 1005 request supplies the first value that is compared with armySpeed below;
            // this request and the resource refresh run once per army type.
            CityActionHandler msg = (CityActionHandler) NetworkManager
                    .getInstance().createRequest(1005);
            ResourceManager res = ResourceManager.getInstance();
            res.refresh();
            // Too little senary rate counts as locked, not as a resource shortage.
            if (res.senaryRate < armyType.armyCategory) {
                locked.add(Integer.valueOf(armyType.armyTypeId));
                continue;
            }
            // Each stock shortfall sends the type to lacking, and the first failing check decides;
            // e.g. stockA 100 against armyCost 150 marks the type lacking even if every other
            // stock suffices.
            if (res.stockA < armyType.armyCost) {
                lacking.add(Integer.valueOf(armyType.armyTypeId));
                continue;
            }
            if (res.stockD < armyType.armyDefense) {
                lacking.add(Integer.valueOf(armyType.armyTypeId));
                continue;
            }
            if (res.stockB < armyType.armyGrade) {
                lacking.add(Integer.valueOf(armyType.armyTypeId));
                continue;
            }
            if (res.stockC < armyType.armyUpkeep) {
                lacking.add(Integer.valueOf(armyType.armyTypeId));
                continue;
            }
            if (msg.first < armyType.armySpeed) {
                lacking.add(Integer.valueOf(armyType.armyTypeId));
                continue;
            }
            sorted.add(Integer.valueOf(armyType.armyTypeId));
        }
        // 按限制条件排序
        for (int i1 = 0; i1 < lacking.size(); i1++)
            sorted.add(((Integer) lacking.get(i1)).intValue());

        // Locked ids go last, after the lacking ones, so the final order is recruitable, then
        // lacking, then locked, each in avail's order; e.g. avail [4, 7, 9] with 7 lacking and 4
        // locked yields [9, 7, 4].
        for (int i1 = 0; i1 < locked.size(); i1++)
            sorted.add(((Integer) locked.get(i1)).intValue());

        // TroopDetailPanel.showTarget reads the chosen unit as typeList.get(slot), so its slot
        // indexes follow this ordering.
        armyInfo.typeList = sorted;
        quantity = info.queueTime;
        queue = info.slots;
        int titleStringId;
        // Item id 14 or 25 selects the special title and tab index 21000; other buildings use the
        // plain title and tab index 189.
        if (target.data.itemId == 14
                || target.data.itemId == 25) {
            titleStringId = StringIds.queueTitleSpecial;
            setTabIndex(21000);
        } else {
            titleStringId = StringIds.queueTitle;
            setTabIndex(189);
        }
        // The title is the building title followed by the level prefix and the building level in
        // parentheses.
        setTitle(getContext().getText(titleStringId) + "("
                + getContext().getString(StringIds.levelPrefix) + target.data.level + ")");
        // Only a non-empty queue switches to tab 1 and starts the per-tick countdown; update()
        // unregisters this panel once the queue empties.
        if (info.queueCount > 0) {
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
        // The ordering and queue data are rebuilt before the two tabs refresh, so both tabs draw
        // from the new lists.
        refreshQueue();
        dialog.refresh();
        queueTab.refresh();
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void update(Observable observable, Object obj) {
        // Only the head slot counts down, by 1000 per tick; e.g. slotStart 2500 becomes 1500, then
        // 500, then -500, and the fourth tick removes it.
        int size = this.queue.size();
        if (size > 0) {
            ArmyQueueSlot entry;
            entry = (ArmyQueueSlot) queue.get(0);
            if (entry.slotStart >= 0) {
                entry.slotStart -= 1000;
                // The queue tab is redrawn only while this window is the top popup.
                if (PopupView.isPopupShown()) {
                    if (PopupView.getTopPopup() == this) {
                        queueTab.refreshView();
                    }
                }
            } else {
                // Removing the finished head makes the next slot the one that counts down; the
                // observer is dropped once no slots remain.
                queue.remove(0);
                size = this.queue.size();
                if (size <= 0) {
                    scheduler.deleteObserver(this);
                }
                if (PopupView.isPopupShown()) {
                    if (PopupView.getTopPopup() == this) {
                        // Flags RecruitDialog for refresh and reruns onResume, so the type
                        // ordering and both tabs reflect the finished slot.
                        RecruitDialog.needsRefresh = true;
                        onResume();
                    }
                }
                // The notification is posted whether or not the window is shown; only item id 14
                // selects the special text.
                if (target.data.itemId == 14) {
                    NotificationHelper.showStringResource(StringIds.queueDoneTitleSpecial, StringIds.queueDoneTextSpecial);
                } else {
                    NotificationHelper.showStringResource(StringIds.queueDoneTitle, StringIds.queueDoneText);
                }
            }
        } else {
            // An empty queue stops further ticks for this panel.
            scheduler.deleteObserver(this);
        }
    }
}
