package com.belleria.war2victory.game.ui.officer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CapitalTapTest;
import com.belleria.war2victory.game.battle.CityTapsTest;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import com.socket.tcp.client.io.PacketBuffer;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a tap on the legion map's officer hall (building 7, open in 14010) opens its
 * window; the officer tab's rows (14021's two officers) show the two buttons their list wires, on
 * the screen, and not the check box or the 44dp button of the resource window's rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficerHallRowsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void theOfficerRowsShowOnlyTheirOwnButtons() throws Exception {
        CapitalTapTest.legionMap();
        // building 7's picture stands at 341,21
        CityTapsTest.tap(GameActivity.instance, 341 + 20, 21 + 20);
        OfficerMainPanel hall = FromStart.await(OfficerMainPanel.class);
        FromStart.tab(hall, 1);
        View tab = hall.getTab(1).getView();
        assertEquals(2, FromStart.shown(tab, ViewIds.officer_action_button));
        assertEquals(2, FromStart.shown(tab, ViewIds.officer_status_button));
        FromStart.assertWhole(FromStart.firstShown(tab, ViewIds.officer_status_button));
        assertEquals(0, FromStart.shown(tab, ViewIds.officer_check));
        assertEquals(0, FromStart.shown(tab, ViewIds.action_button));
        // 14021's rank (appointment), attack and hp (first and third stats) and request state
        assertEquals(Arrays.asList(text(StringIds.appointment_2), text(StringIds.appointment_1)),
                FromStart.texts(tab, ViewIds.officer_appointment));
        assertEquals(Arrays.asList("16", "25"), FromStart.texts(tab, ViewIds.officer_primary_stat));
        assertEquals(Arrays.asList("13", "22"), FromStart.texts(tab, ViewIds.officer_tertiary_stat));
        assertEquals(Arrays.asList(text(StringIds.request_state_open), text(StringIds.request_state_pending)),
                FromStart.texts(tab, ViewIds.officer_status_button));

        // The summary's Assign opens the officer list (14022); assigning its second officer sends
        // 14023 and reloads the tab from 14021, here one officer.
        String[] one = UiTestSupport.stubReply(14021);
        one[10] = "int 1";
        Files.write(StartHarness.replyFile(14021).toPath(), Arrays.asList(one));
        // The picture server has name_2's picture (3x7): the list's row loads it by the officer's name.
        HttpServer pictures = FromStart.servePicture("/officer/name_2.png");
        OfficerListPanel list = FromStart.click(hall.getTab(1).getSummaryView().findViewById(ViewIds.confirm_button),
                OfficerListPanel.class);
        assertTrue(StartHarness.runUntil(() -> ((BitmapDrawable) ((ImageView) ScreenViews.list(list).getChildAt(1)
                .findViewById(ViewIds.officerIcon)).getDrawable()).getBitmap().getHeight() == 7, 5000));
        pictures.stop(0);
        FromStart.touchControl(ScreenViews.list(list).getChildAt(1).findViewById(ViewIds.officerActionButton));
        FromStart.touchControl(((MessagePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h));
        PacketBuffer sent = UiTestSupport.sent(14023);
        assertEquals(7, sent.readInt());
        assertEquals(1700000018000L, sent.readLong());
        FromStart.await(OfficerMainPanel.class);
        assertEquals(1, FromStart.shown(tab, ViewIds.officer_status_button));
        Files.write(StartHarness.replyFile(14021).toPath(), Arrays.asList(UiTestSupport.stubReply(14021)));
    }

    private static String text(int id) {
        return GameActivity.instance.getString(id);
    }
}
