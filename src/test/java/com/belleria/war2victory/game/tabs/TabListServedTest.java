package com.belleria.war2victory.game.tabs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.help.DetailDialog;
import com.belleria.war2victory.game.ui.info.InfoPage;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tab list the HTTP stand-in serves at login decides which popups show their detail button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TabListServedTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.reset();
    }

    /** The information page the login opens has tab id 23000, which the served list names. */
    @Test
    public void theLoginsInformationPageShowsItsDetailButtonWhichOpensTheDetailPage() throws Exception {
        StartHarness.mainScreen();
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof InfoPage, 10000));
        View detail = PopupView.getTopPopup().rootView.findViewById(ViewIds.detailButton);
        assertTrue(detail.isShown());

        FromStart.touchControl(detail);
        assertTrue(PopupView.getTopPopup() instanceof DetailDialog);
    }
}
