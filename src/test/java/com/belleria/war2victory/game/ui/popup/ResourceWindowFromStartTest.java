package com.belleria.war2victory.game.ui.popup;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.layout.view.NewTaxationSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The resource bar opens its window, whose tax slider draws the progress nine-patches and whose
 * other tabs list their rows. One start
 * per JVM: the main UI's views belong to the first launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ResourceWindowFromStartTest {

    @Test
    public void theResourceBarOpensItsWindowWithTheTaxSlider() throws Exception {
        GameActivity activity = FromStart.mainScreen();

        FromStart.touchControl(activity.findViewById(ViewIds.resourcePanel));
        PopupView window = open(MainPanel.class);

        // The page under the tab strip holds the slider, built from the nine-patches.
        assertTrue(onScreen(((TabHostWindow) window).getCurrentTab().getView()));
        assertTrue(window.rootView.findViewById(ViewIds.tax_seek_bar) instanceof NewTaxationSeekBar);
        // The page's rows keep the slider and the buttons under it on screen.
        assertTrue(onScreen(window.rootView.findViewById(ViewIds.tax_seek_bar)));
        assertTrue(onScreen(window.rootView.findViewById(ViewIds.tax_panel_button)));
        // The other tabs list the stand-in server's rows.
        for (int i = 1; i < 3; i++) {
            FromStart.tab((TabHostWindow) window, i);
            assertEquals("tab " + i, Arrays.asList(2), FromStart.listRows(window.rootView));
        }
    }
}
