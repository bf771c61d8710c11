/*
 * Shows the reward entries of one troop and drives the requests around them. The first refresh
 * leads to onLoaded, which requests 10001 for the troop; the first 10001 result builds the list
 * and later ones reload it. Tapping a row sends 10002, whose result opens a DispatchDialog for the
 * selected entry. Tapping a check icon sends 10003, and a success there sets awaitingReward and
 * re-requests 10001 and 10005. The next 10001 result then turns the 10003 response into a
 * RewardDialog and sends a further round of requests.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.item.ItemEntry;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.view.RewardDialog;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.rank.ArmyList;
import com.belleria.war2victory.protocol.rank.HeroSkill;
import com.belleria.war2victory.protocol.rank.ItemSlotList;
import com.belleria.war2victory.protocol.rank.MemberRank;
import com.belleria.war2victory.protocol.rank.Troop;
import com.belleria.war2victory.protocol.rank.TroopList;

import java.util.ArrayList;

public final class RewardPickPanel extends LoadingPanel implements ProtocolCallback {

    public static int defaultWidth = 180;
    /**
     * Set by ItemClickListener before it sends 10002; the 10002 branch of onResult reads its name.
     */
    MemberRank selectedItem;
    private ListView listView;
    private ItemListAdapter adapter;
    /**
     * 1 from a successful 10003 result until the next 10001 result has been handled, 0 otherwise.
     */
    private int awaitingReward = 0;
    /**
     * Replaced by refreshState with the record found in the 10005 cache, so the troop must be
     * present there; power is read from findTroop's result directly.
     */
    Troop info;

    public RewardPickPanel(Context context, Troop info) {
        super(context, LayoutIds2.reward_pick_panel, info.name);
        this.info = info;
        this.refreshState();
    }

    private void refreshState() {
        // Re-reads the troop by id from the cached 10005 response. Power above zero takes the
        // power hint ahead of the level hint. The hint is hidden only when both power and level
        // are zero or less.
        this.info = ((TroopList)NetworkManager.getInstance().createRequest(10005)).findTroop(this.info.id);
        if (this.info.power > 0) {
        	this.setIconResource(DrawableIds.hint_power);
        } else if (this.info.level > 0) {
        	this.setIconResource(DrawableIds.hint_level);
        } else {
        	this.setIconVisible(false);
        }
    }

    /**
     * Needs adapter and listView, which only the first 10001 result creates; after reloading it
     * scrolls back to the top row.
     */
    private void refreshList() {
        this.refreshState();
        this.adapter.notifyDataSetChanged();
        this.listView.setSelection(0);
        this.listView.invalidate();
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    @Override
    public final void onResult(ProtocolRequest call) {
        switch (call.protocolId) {
            case 10001:
                if (this.adapter == null) {
                    ListPanel panel = ListViewFactory.newSmallView();
                    this.adapter = new ItemListAdapter(this, (byte)this.info.id);
                    panel.setEmptyMessage(StringIds.reward_empty);
                    this.listView = panel.setAdapter(this.adapter);
                    this.listView.setOnItemClickListener(new ItemClickListener(this));
                    this.setContent(panel.getRoot());
                } else {
                    this.refreshList();
                }

                this.hideLoading();
                GameActivity.instance.hideLoadingOverlay();
                // Only the first 10001 result after a successful 10003 gets here, and it reads the
                // 10003 response from the request object rather than from this call.
                if (this.awaitingReward == 1) {
                    ArmyList army = (ArmyList)NetworkManager.getInstance().createRequest(10003);
                    if (army.stateCode == 1) {
                        ArrayList rewards = new ArrayList();
                        int hasEnabled = 0;
                        for (int i = 0; i < army.items.size(); i++) {
                            HeroSkill skill = (HeroSkill) army.items.get(i);
                            ItemEntry item = new ItemEntry();
                            item.title = skill.name;
                            item.count = skill.value;
                            item.price = skill.level;
                            item.description = skill.desc;
                            item.enabled = skill.state == 1;
                            if (item.enabled) {
                                hasEnabled = 1;
                            }

                            rewards.add(item);
                        }

                        String title;
                        // The title depends only on whether any entry is enabled; for example
                        // skill states 0, 1, 0 give the enabled title.
                        if (hasEnabled != 0) {
                            title = this.context.getString(StringIds.reward_title_enabled);
                        } else {
                            title = this.context.getString(StringIds.reward_title_default);
                        }

                        RewardDialog dialog = new RewardDialog(this.context, rewards, title);
                        PopupManager.show(dialog);
                        // The shared 10001 request's slot is taken from the page's getCurrentLimit before
                        // registering for 10001 again.
                        NetworkManager.getInstance().sendByIds(this, new int[]{2026});
                        ItemSlotList slotList = (ItemSlotList)NetworkManager.getInstance().createRequest(10001);
                        slotList.slot = ((DispatchSelectPage)this.getOwner()).getCurrentLimit();
                        NetworkManager.getInstance().sendByIds(this, new int[]{1005, 10001, 10005});
                    }
                }

                // Cleared after every 10001 result, whether or not a dialog was shown, so later
                // 10001 results do not reopen the reward dialog.
                this.awaitingReward = 0;
                break;
            case 10002:
                // Hides the overlay ItemClickListener showed before sending 10002.
                GameActivity.instance.hideLoadingOverlay();
                DispatchDialog.autoDispatch = false;
                (new DispatchDialog(this.context, this.getOwner(), this.selectedItem.name)).showNow();
                break;
            case 10003:
                // Any other state code leaves awaitingReward at 0 and sends nothing more.
                if (((ArmyList)call).stateCode == 1) {
                    this.awaitingReward = 1;
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2026});
                    // The slot is set before 10001 is sent, so the request carries the owner
                    // page's current limit; the owner must be a DispatchSelectPage or the cast
                    // throws.
                    ItemSlotList list = (ItemSlotList)NetworkManager.getInstance().createRequest(10001);
                    list.slot = ((DispatchSelectPage)this.getOwner()).getCurrentLimit();
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{10005, 1005, 10001});
                }
                break;
            case 10005:
                this.refreshState();
        }

    }

    @Override
    public final void refresh() {
        // On the first refresh while loading, this shows the loading view and clears the flag so
        // later refreshes skip this branch, then requests data through onLoaded. While the loading
        // view is shown, refresh does nothing.
        if (this.loading && !this.shownLoading) {
            this.showLoading();
            this.loading = false;
            this.onLoaded();
        } else if (!this.shownLoading) {
            this.refreshList();
        }

    }

    /**
     * The same byte value serves as the first 10001 slot and as ItemListAdapter's index base.
     */
    public final byte getPlayerId() {
        return (byte)this.info.id;
    }

    @Override
    public final void onLoaded() {
        ItemSlotList list = (ItemSlotList)NetworkManager.getInstance().createRequest(10001);
        // Unlike the reward branches, which use the owner's current limit, this first request uses
        // the troop's own id as the slot.
        list.slot = this.getPlayerId();
        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{10001});
    }
}
