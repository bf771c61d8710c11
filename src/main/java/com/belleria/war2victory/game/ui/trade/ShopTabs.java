/*
 * Opens the shop on a chosen tab. onItemSelected maps a menu entry to a tab index, shows the
 * loading overlay and sends requests 6, 1005, 8020, 7006 and 7004. When the 7004 reply arrives,
 * onResult shows a TreasureWindow for the stored tab, hides the overlay and resets selectedTab to
 * 0. dispatch opens entry 0.
 */
package com.belleria.war2victory.game.ui.trade;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.login.UserProfile;
import com.belleria.war2victory.game.ItemSelectionListener;
import com.belleria.war2victory.game.ui.popup.PopupView;

/**
 * 商店面板，装载购买panel用.
 */
public class ShopTabs implements ProtocolCallback, ItemSelectionListener {

    protected int selectedTab = 0;
    
    /**
     * Protected and not final, so a subclass can return another window for a tab index.
     */
    protected PopupView createTab(int tabIndex){
    	return new TreasureWindow(tabIndex);
    }

    public void requestData() {
        int[] ids = new int[]{6, 1005, 8020, 7006, 7004};
        NetworkManager.getInstance().sendByIdsFlagged(false, this, ids);
    }

    @Override
    public final void onResult(ProtocolRequest req) {
        switch (req.protocolId) {
            // Only the 7004 reply opens the window; other reply ids do nothing here.
            case 7004:
                createTab(selectedTab).showNow();
                GameActivity.instance.hideLoadingOverlay();
                // Reset after showing, so a later 7004 reply opens tab 0 unless onItemSelected has
                // set another tab first.
                selectedTab = 0;
                break;
            default:
                break;
        }
    }

    @Override
    public final void dispatch() {
        onItemSelected(0);
    }

    @Override
    public final void onItemSelected(int selectedItemId) {
        int tab = 0;
        // When request 6's wood is 1, entries 2 to 5 map one index higher than otherwise, e.g.
        // entry 3 gives tab 2 instead of 1; entries 0 and 1 and any unknown entry give tab 0.
        boolean isTreasureClosed = ((UserProfile) NetworkManager.getInstance()
                .createRequest(6)).wood == 1;

        switch (selectedItemId) {
            case 0:
                tab = 0;
                break;
            case 1:
                tab = 0;
                break;
            case 2:
                tab = isTreasureClosed ? 1 : 0;
                break;
            case 3:
                tab = isTreasureClosed ? 2 : 1;
                break;
            case 4:
                tab = isTreasureClosed ? 3 : 2;
                break;
            case 5:
                tab = isTreasureClosed ? 4 : 3;
                break;
            default:
                tab = 0;
                break;
        }

        selectedTab = tab;

        GameActivity.instance.showLoadingOverlay();
        requestData();
    }
}
