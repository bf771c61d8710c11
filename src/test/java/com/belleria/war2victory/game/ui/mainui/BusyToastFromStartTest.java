package com.belleria.war2victory.game.ui.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;

/**
 * From the start, with an empty slot offering a Sawmill that costs more food than the city has: a
 * touch on the slot opens the build window, and a touch on the Sawmill shows the "Busy" toast on
 * the screen, over the build window (which hides the main UI), and opens no confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BusyToastFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void aBuildTheCityCannotAffordShowsBusyOverTheBuildWindow() throws Exception {
        // 17009: one offer, a Sawmill (type 3) that needs nothing but 2,000,000,000 food.
        Files.write(StartHarness.replyFile(17009).toPath(), String.join("\n", "int 1",
                "int 3", "string Sawmill", "string Cuts wood.", "int 1", "long 60000", "byte 0", "int 0", "int 0", "int 0",
                "int 2000000000", "int 0", "int 0", "int 0", "int 0").getBytes("UTF-8"));
        GameActivityMI activity = FromStart.mainScreen();
        CityBuilding slot = activity.getGameState().getCityLayer().items[4];
        assertEquals(0, slot.data.itemId);
        CityTouches.frames(activity, 1);
        StartHarness.touch(activity, slot.screenX + slot.screenWidth / 2, slot.screenY + slot.screenHeight / 2);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof BuildingSlotWindow, 10000));
        FromStart.idle(500);

        View row = CityTouches.shownText(activity, "Sawmill");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        StartHarness.touch(activity, row);
        FromStart.idle(300);

        View toast = activity.findViewById(ViewIds.anim_toast);
        ViewGroup toasts = (ViewGroup) toast.findViewById(ViewIds.toastContainer);
        TextView text = (TextView) toasts.getChildAt(0).findViewById(ViewIds.toastText);
        assertEquals(activity.getString(StringIds.busyText), text.getText().toString());
        assertTrue(text.isShown());
        Rect shown = FromStart.onScreen(text);
        assertFalse(shown.isEmpty());
        assertTrue(shown.toString(), new Rect(0, 0, 800, 480).contains(shown));
        // Drawn after the window's container, so over the open build window.
        ViewGroup layers = (ViewGroup) toast.getParent();
        assertTrue(layers.indexOfChild(toast) > layers.indexOfChild(activity.findViewById(ViewIds.windowContainer)));
        assertTrue(PopupView.getTopPopup() instanceof BuildingSlotWindow);
        assertNull(PopupManager.getCurrent());
    }
}
