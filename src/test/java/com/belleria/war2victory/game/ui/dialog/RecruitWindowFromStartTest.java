package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityTapsTest;
import com.belleria.war2victory.game.battle.WorldMapTilesTest;
import com.belleria.war2victory.game.legionbuilding.LegionBuilding;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingScreen;
import com.belleria.war2victory.game.legionbuilding.MapElement;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * From the start, the legion screen's first open army facility opens its army window: Start stands
 * whole beside the bar's first button; its two type buttons and its info button show whole at a
 * finger's size; each type asks for the mode (14018) and its answer is asked to confirm in that
 * type's dialog, the info button asks for the army's message (14033), which shows; the served army
 * enables Start, whose officer tabs' Garrison (14038) and Assign (14041) stand whole side by side and
 * do their jobs, and whose Recall, on the screen unscrolled, lists the officers (14042) one row each,
 * its button on the screen and its class and stats apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RecruitWindowFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    private static int field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(owner);
    }

    @Test
    public void theArmyWindowsButtonsDoTheirJobsByTouch() throws Exception {
        GameActivity activity = StartHarness.mainScreen();
        WorldMapTilesTest.worldMap(activity);
        CityTapsTest.tap(activity, 400 - 107, 240 + 54);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingScreen, 10000));
        activity.getCurrentScene().draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)), new Paint());

        // the first open facility of the army kinds (0, 1, 3, 4), tapped at its centre
        LegionBuilding[] items = (LegionBuilding[]) UiTestSupport.field(activity.getCurrentScene(), "items");
        LegionBuilding army = null;
        for (int i : new int[] { 0, 1, 3, 4 }) {
            if ((Boolean) UiTestSupport.field(items[i], "unlocked")) {
                army = items[i];
                break;
            }
        }
        assertTrue(army != null);
        CityTapsTest.tap(activity, field(army, MapElement.class, "x") + field(army, MapElement.class, "width") / 2,
                field(army, MapElement.class, "y") + field(army, MapElement.class, "height") / 2);
        RecruitView window = FromStart.await(RecruitView.class);
        while (PopupManager.isShown()) {
            PopupManager.hide();
            FromStart.idle(300);
        }

        Button first = (Button) window.rootView.findViewById(ViewIds.q);
        Button start = (Button) window.rootView.findViewById(ViewIds.r);
        FromStart.assertWhole(first);
        FromStart.assertWhole(start);
        assertEquals("Start", start.getText().toString());
        assertFalse(Rect.intersects(FromStart.onScreen(first), FromStart.onScreen(start)));

        for (int id : new int[] { ViewIds.t, ViewIds.v, ViewIds.iv }) {
            FromStart.assertWhole(window.rootView.findViewById(id));
        }
        FromStart.touchControl(window.rootView.findViewById(ViewIds.t));
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof FirstChoiceDialog, 10000));
        assertEquals(0, window.refresh);
        PopupManager.hide();
        FromStart.idle(300);
        FromStart.touchControl(window.rootView.findViewById(ViewIds.v));
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof SecondChoiceDialog, 10000));
        assertEquals(1, window.refresh);
        PopupManager.hide();
        FromStart.idle(300);

        FromStart.touchControl(window.rootView.findViewById(ViewIds.iv));
        MessageDialog message = FromStart.await(MessageDialog.class);
        FromStart.touch(message.rootView.findViewById(ViewIds.backButton));
        FromStart.await(RecruitView.class);

        // the served army data (y 1) enables Start, which opens the officer tabs (14043, 14040);
        // Garrison sends 14038 and says it is done, Assign asks for 14041 and opens its dialog
        assertTrue(start.isEnabled());
        FromStart.touchControl(start);
        OfficerTabsDialog tabs = FromStart.await(OfficerTabsDialog.class);
        Button garrison = (Button) tabs.rootView.findViewById(ViewIds.garrisonButton);
        Button assign = (Button) tabs.rootView.findViewById(ViewIds.assignButton);
        FromStart.assertWhole(garrison);
        FromStart.assertWhole(assign);
        assertFalse(Rect.intersects(FromStart.onScreen(garrison), FromStart.onScreen(assign)));
        assertEquals("Garrison", garrison.getText().toString());
        assertEquals("Assign", assign.getText().toString());
        int officer = (int) ((PlayerInfo) NetworkManager.getInstance().createRequest(1017)).playerId;

        FromStart.touchControl(garrison);
        String done = activity.getString(StringIds.garrisonSuccess);
        assertTrue(StartHarness.runUntil(() -> done.equals(UiTestSupport.shownMessage()), 10000));
        PacketBuffer sent = UiTestSupport.sent(14038);
        assertEquals(officer, sent.readInt());
        assertEquals(0, sent.readInt());
        assertEquals(window.mode, sent.readInt());
        PopupManager.hide();
        FromStart.idle(300);

        FromStart.touchControl(assign);
        AssignDialog assigning = FromStart.await(AssignDialog.class);
        sent = UiTestSupport.sent(14041);
        assertEquals(officer, sent.readInt());
        assertEquals(0, sent.readInt());
        assertEquals(window.mode, sent.readInt());

        FromStart.touch(assigning.rootView.findViewById(ViewIds.backButton));
        FromStart.await(OfficerTabsDialog.class);
        // the officer tab's Recall, shown in its page unscrolled, lists the officers (14042): each a
        // row, its button whole on the screen
        View recall = tabs.rootView.findViewById(ViewIds.recallButton);
        assertTrue(FromStart.onScreen(tabs.getCurrentTab().getView()).contains(FromStart.onScreen(recall)));
        FromStart.touchControl(recall);
        View choose = FromStart.firstShown(FromStart.await(OfficerListDialog.class).rootView, ViewIds.officerActionButton);
        FromStart.assertWhole(choose);
        assertTrue(((View) choose.getParent()).getHeight() < 100);
        // its name, level, stars, class and five stat texts read apart: a space's width at least
        // between one's text and the next's
        int[] stats = { ViewIds.officerName, ViewIds.officerLevel, ViewIds.officerStars, ViewIds.officerType,
                ViewIds.officerLevelValue, ViewIds.officerStatC, ViewIds.officerStatA, ViewIds.officerStatB,
                ViewIds.officerStatTotal };
        for (int i = 1; i < stats.length; i++) {
            TextView left = (TextView) ((View) choose.getParent()).findViewById(stats[i - 1]);
            TextView right = (TextView) ((View) choose.getParent()).findViewById(stats[i]);
            FromStart.assertWhole(right);
            float end = FromStart.onScreen(left).left + left.getTotalPaddingLeft()
                    + left.getPaint().measureText(left.getText().toString());
            assertTrue(left.getText() + " " + right.getText(), FromStart.onScreen(right).left
                    + right.getTotalPaddingLeft() - end >= left.getPaint().measureText(" "));
        }
    }
}
