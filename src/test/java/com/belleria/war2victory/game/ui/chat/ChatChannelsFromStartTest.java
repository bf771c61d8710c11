/*
 * Drives the chat from the main screen and checks each channel control by what it shows. The test
 * climbs from the ticker to its first clickable ancestor and touches it to open ChatPanel. It
 * presses the three list buttons with real touch events and checks the header text and the row
 * count against the matching gameData list. It then checks that typed text fits the input. Finally
 * it opens the header's popup and presses its channel buttons, and the Private button there ends
 * in an InputDialog.
 */
package com.belleria.war2victory.game.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.dialog.InputDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, the chat's list tabs and its channel buttons (the header's popup) read the list
 * or channel they pick and take a finger at their centre; the input shows what is typed (native
 * graphics: the chat ticker and the text widths are measured as on a device).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatChannelsFromStartTest {

    @After
    public void tearDown() throws Exception {
        // Runs queued work for three seconds so nothing from this test is still pending when the
        // harness is reset.
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Checks the label, then a finger at the control's centre, in the window the control shows in. */
    private static void press(View root, int id, String label) throws Exception {
        Button button = (Button) root.findViewById(id);
        assertEquals(label, button.getText().toString());
        // Every button must be shown, meaning it and all its ancestors are visible, and at least
        // 44 px on each side.
        assertTrue(button.isShown() && button.getWidth() >= 44 && button.getHeight() >= 44);
        int[] at = new int[2];
        // Location is taken in window coordinates, the same space as the root the touch is sent
        // to.
        button.getLocationInWindow(at);
        // A button inside a popup has its own window root, so the events go there rather than to
        // the activity's view.
        View window = button.getRootView();
        long time = SystemClock.uptimeMillis();
        int x = at[0] + button.getWidth() / 2;
        // Example: a button at (100, 400) and 80 x 48 px in size is touched at (140, 424).
        int y = at[1] + button.getHeight() / 2;
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 40 ms apart at the same point make a plain tap.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click's posted work run before the caller checks the result.
        FromStart.idle(300);
    }

    @Test
    public void tabsAndChannelsPickWhatTheyRead() throws Exception {
        GameActivity activity = FromStart.mainScreen();
        View ticker = activity.findViewById(ViewIds.tickerTop);
        // Climbs to the nearest ancestor with a click listener, since the ticker view itself may
        // not take the click.
        while (!ticker.hasOnClickListeners()) {
            ticker = (View) ticker.getParent();
        }
        FromStart.touch(ticker);
        ChatPanel chat = FromStart.await(ChatPanel.class);
        View root = chat.rootView;
        Button header = (Button) root.findViewById(ViewIds.gb);
        ListView messages = (ListView) root.findViewById(ViewIds.fR);

        press(root, ViewIds.fQ, "Local");
        assertEquals("To: Local", header.getText().toString());
        // The Local list shows gameData.pending, Private shows history and System shows messages,
        // so each row count must match that list's size.
        assertEquals(activity.gameData.pending.size(), messages.getAdapter().getCount());
        press(root, ViewIds.fY, "Private");
        assertEquals(activity.gameData.history.size(), messages.getAdapter().getCount());
        press(root, ViewIds.gd, "System");
        assertEquals("To: System", header.getText().toString());
        assertEquals(activity.gameData.messages.size(), messages.getAdapter().getCount());

        EditText input = (EditText) root.findViewById(ViewIds.fS);
        String typed = "Meet at the east gate at dawn";
        // The text's measured width must fit inside the input's padding, so the whole line shows
        // without scrolling.
        assertTrue(input.getWidth() - input.getTotalPaddingLeft() - input.getTotalPaddingRight()
                >= input.getPaint().measureText(typed));
        input.setText(typed);
        assertEquals(typed, input.getText().toString());

        // The popup's content view is taken before the popup opens, and the same views are pressed
        // once the header has shown it.
        View channels = chat.emojiPopup.getContentView();
        FromStart.touchControl(header);
        assertTrue(chat.emojiPopup.isShowing());
        press(channels, ViewIds.eS, "Local");
        assertEquals("To: Local", header.getText().toString());
        press(channels, ViewIds.eU, "System");
        assertEquals("To: System", header.getText().toString());
        press(channels, ViewIds.eL, "Private");
        // Private in the popup asks for a name in an InputDialog instead of changing the header.
        assertTrue(PopupManager.getCurrent() instanceof InputDialog);
    }
}
