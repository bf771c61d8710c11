package com.belleria.war2victory.game.ui.panel2;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start (resource panel, main panel, tax tab), the tab's left buttons show whole at a
 * finger's size: the list button opens the rename view, the claim button (15013) the city info
 * tabs. The send button's troop move list is cityinfo.TroopListFromStartTest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TaxLeftButtonsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Touches the tax tab's button and returns the window it opens, left again by back. */
    private static <T extends PopupView> T open(MainPanel main, int id, Class<T> type) throws Exception {
        View button = main.rootView.findViewById(id);
        FromStart.assertWhole(button);
        FromStart.touchControl(button);
        T window = FromStart.await(type);
        GameActivity.instance.onBackPressed();
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == main, 5000));
        return window;
    }

    @Test
    public void theTaxTabsLeftButtonsOpenTheirWindows() throws Exception {
        GameActivity activity = FromStart.mainScreen();
        FromStart.touch(activity.findViewById(ViewIds.resourcePanel));
        MainPanel main = FromStart.await(MainPanel.class);
        FromStart.assertWhole(main.rootView.findViewById(ViewIds.tax_send_button));
        open(main, ViewIds.tax_list_button, TargetSelectionView.class);
        open(main, ViewIds.tax_claim_button, MultiTabPanel.class);
    }
}
