package com.belleria.war2victory.game.ui.cityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.march.MarchPanel;
import com.belleria.war2victory.game.ui.march.RangeSettingsPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * From the start, the second city's detail (the city window's city tab) shows its four commands side
 * by side, each labelled by what it does: the help asked (5048), the move and the troops sent (the
 * march window of that name, whose Assist opens the range settings whole) and the switch to that city (2002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityCommandsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    private static String label(View view) {
        return ((Button) view).getText().toString();
    }

    /** Touches the command and checks the march window it opens is titled as the command reads. */
    private static void marches(View command) throws Exception {
        FromStart.touchControl(command);
        MarchPanel march = FromStart.await(MarchPanel.class);
        assertEquals(label(command), march.getTitleView().getText().toString());
        FromStart.touchControl(march.closeButton);
        assertTrue(StartHarness.runUntil(() -> !(PopupView.getTopPopup() instanceof MarchPanel), 5000));
    }

    /** The second city's detail, opened from the side panel's city window once the windows are closed. */
    private static OfficerDetailView detail() throws Exception {
        while (PopupView.getTopPopup() != null) {
            FromStart.touchControl(PopupView.getTopPopup().closeButton);
            FromStart.idle(300);
        }
        EconomyDialog window = FromStart.click(FromStart.mainView(ViewIds.go), EconomyDialog.class);
        FromStart.tab(window, 4);
        assertTrue(StartHarness.runUntil(() -> UiTestSupport.findText(window.rootView, "Second City") != null, 10000));
        View row = (View) UiTestSupport.findText(window.rootView, "Second City").getParent();
        assertEquals(ImageCategory.cityicon.getName() + "Second City", row.findViewById(ViewIds.buildingIcon).getTag(StringIds.imageKeyTag));
        FromStart.touch(UiTestSupport.findText(window.rootView, "Second City"));
        return FromStart.await(OfficerDetailView.class);
    }

    @Test
    public void eachCommandDoesWhatItReads() throws Exception {
        FromStart.mainScreen();
        OfficerDetailView detail = detail();
        // The city's icon is keyed by its name, in the detail as in the city tab's row.
        assertEquals(ImageCategory.cityicon.getName() + "Second City", detail.rootView.findViewById(ViewIds.gB).getTag(StringIds.imageKeyTag));
        View help = detail.rootView.findViewById(ViewIds.jm);
        View move = detail.rootView.findViewById(ViewIds.il);
        View send = detail.rootView.findViewById(ViewIds.Dp);
        View switchCity = detail.rootView.findViewById(ViewIds.jG);
        assertEquals(Arrays.asList("Ask for help", "Move", "Send Troops", "Switch city"),
                Arrays.asList(label(help), label(move), label(send), label(switchCity)));
        for (View command : Arrays.asList(help, move, send, switchCity)) {
            FromStart.assertWhole(command);
        }

        long city = detail.info.id;
        FromStart.touchControl(help);
        assertTrue(PopupManager.getCurrent() instanceof HelpDialog);
        FromStart.touchControl(((HelpDialog) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h));
        assertEquals(city, UiTestSupport.sent(5048).readLong());
        PopupManager.hide();
        FromStart.idle(500);
        marches(move);
        // Each command is touched in the detail as it first shows.
        marches(detail().rootView.findViewById(ViewIds.Dp));
        // Send Troops' Assist opens the range settings: both sliders, the hint, From/To and Apply whole
        MarchPanel siege = FromStart.click(detail().rootView.findViewById(ViewIds.Dp), MarchPanel.class);
        RangeSettingsPanel range = FromStart.click(siege.rootView.findViewById(ViewIds.iH), RangeSettingsPanel.class);
        for (int id : new int[] {ViewIds.first_slider_holder, ViewIds.second_slider_holder, ViewIds.range_hint,
                ViewIds.first_value, ViewIds.second_value}) {
            FromStart.assertWhole(range.rootView.findViewById(id));
        }
        FromStart.touchControl(range.rootView.findViewById(ViewIds.range_apply_button));
        assertTrue(PopupView.getTopPopup() == siege);
        FromStart.touchControl(detail().rootView.findViewById(ViewIds.jG));
        assertEquals(city, UiTestSupport.sent(2002).readLong());
    }
}
