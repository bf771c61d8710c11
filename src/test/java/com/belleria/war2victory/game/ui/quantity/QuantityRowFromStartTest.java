/*
 * Starts the game at the main screen, opens TransferPanel from menu item 4 and switches it to tab
 * 1. The test waits for the list to get rows and checks that the first row shows whole. It edits
 * the 5033 reply file just for the touch on that row, waits for the TradePanel and restores the
 * file, then checks the bonus text. tearDown idles for 3000 ms, then resets the harness for a
 * fresh start.
 */
package com.belleria.war2victory.game.ui.quantity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog.TradePanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, a finger on a row of the Rankings' Quantity tab opens that entry's detail, whose
 * bonus (5033 hasExtra 1) shows whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QuantityRowFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void aTouchedRowOpensItsDetail() throws Exception {
        FromStart.mainScreen();
        TransferPanel panel = FromStart.menuItem(4, TransferPanel.class);
        FromStart.tab(panel, 1);
        ListView list = UiTestSupport.find(panel.getCurrentTab().getView(), ListView.class);
        // Rows arrive after the reply is handled, so the test waits up to 5000 ms for the first
        // child.
        assertTrue(StartHarness.runUntil(() -> list.getChildCount() > 0, 5000));
        View row = list.getChildAt(0);
        FromStart.assertWhole(row);
        // served with a bonus (hasExtra 1), the detail shows the bonus text whole
        byte[] detail = Files.readAllBytes(StartHarness.replyFile(5033).toPath());
        // The reply file is changed only for the request this touch sends. The original bytes are
        // written back once the TradePanel is on top, so later reads and later tests get the
        // served file.
        Files.write(StartHarness.replyFile(5033).toPath(), new String(detail, "UTF-8").replace("int 14\n", "int 1\n").getBytes("UTF-8"));
        FromStart.touchControl(row);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TradePanel, 10000));
        Files.write(StartHarness.replyFile(5033).toPath(), detail);
        // A short idle lets the panel lay out before the bonus's bounds are checked.
        FromStart.idle(500);
        TextView bonus = (TextView) PopupView.getTopPopup().rootView.findViewById(ViewIds.bonus_text);
        FromStart.assertWhole(bonus);
        assertEquals("15", bonus.getText().toString());
    }
}
