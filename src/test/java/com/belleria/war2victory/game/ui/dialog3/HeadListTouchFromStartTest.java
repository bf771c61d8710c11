/*
 * Drives the head choice from the main screen by real touches. The player info button opens
 * TaskPage, its btn_invite view opens the head list, and a touch on the first shown head cell
 * brings up the confirm text. Touching Confirm should then send 1016, whose first int the test
 * waits to read as 10.
 */
package com.belleria.war2victory.game.ui.dialog3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * From the start, the player window's head button opens the head list (1014); a touch at the
 * centre of a head's cell asks to confirm the head, and Confirm sends its id (1016).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HeadListTouchFromStartTest {

	@After
	public void tearDown() throws Exception {
		// Idling lets work started by the test finish before the harness is reset for the next
		// test.
		FromStart.idle(3000);
		StartHarness.reset();
	}

	@Test
	public void aTouchOnAHeadCellConfirmsAndSendsTheHead() throws Exception {
		GameActivity activity = FromStart.mainScreen();
		FromStart.touch(activity.findViewById(ViewIds.playerInfoButton));
		TaskPage page = FromStart.await(TaskPage.class);
		FromStart.touch(page.getCurrentTab().getView().findViewById(ViewIds.btn_invite));
		ListDialog list = FromStart.await(ListDialog.class);

		// The touch goes to the parent of the first shown name text, so it lands on the head's
		// cell and not only on the label.
		View cell = (View) FromStart.firstShown(list.rootView, ViewIds.text_head_name).getParent();
		FromStart.touch(cell);
		View window = activity.getWindow().getDecorView();
		// The confirm text, formatted with 12, is searched for across the activity's whole decor
		// view and not just the list dialog.
		assertNotNull(UiTestSupport.findText(window, activity.getString(StringIds.select_head_confirm, 12)));
		FromStart.touch(UiTestSupport.findText(window, "Confirm"));
		// The send can follow the touch later, so the 1016 payload is polled for up to ten seconds
		// until its first int is 10.
		assertTrue(StartHarness.runUntil(() -> UiTestSupport.sent(1016).readInt() == 10, 10000));
	}
}
