package com.belleria.war2victory.game.ui.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the player window (the top bar's player button) with real touches: the name
 * button opens the name change, whose back button returns and whose confirm sends the typed name
 * (1006); the signature button's confirm sends the typed signature (1013); a help button shows
 * its help; the name and signature fields take their row's width; the task list's timers count
 * down; the close button closes the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayerWindowTouchFromStartTest {

	@After
	public void tearDown() throws Exception {
		FromStart.idle(3000);
		StartHarness.reset();
	}

	/** Touches the top bar's player button; the player window's profile tab. */
	private static TaskPage open(GameActivity activity) throws Exception {
		FromStart.touch(activity.findViewById(ViewIds.playerInfoButton));
		return FromStart.await(TaskPage.class);
	}

	/** The field shows whole, as wide as its row. */
	private static void rowWide(android.widget.EditText field) {
		FromStart.assertWhole(field);
		android.view.View row = (android.view.View) field.getParent();
		assertEquals(row.getWidth() - row.getPaddingLeft() - row.getPaddingRight(), field.getWidth());
	}

	@Test
	public void theNameSignatureHelpBackAndCloseWorkByTouch() throws Exception {
		GameActivity activity = FromStart.mainScreen();
		TaskPage page = open(activity);

		FromStart.touch(page.getCurrentTab().getView().findViewById(ViewIds.btn_edit_head));
		FromStart.touch(FromStart.await(IdInputDialog.class).rootView.findViewById(ViewIds.backButton));
		assertSame(page, PopupView.getTopPopup());
		FromStart.touch(page.getCurrentTab().getView().findViewById(ViewIds.btn_edit_head));
		IdInputDialog name = FromStart.await(IdInputDialog.class);
		rowWide(name.idInput);
		name.idInput.setText("Lee");
		FromStart.touch(name.confirmButton);
		assertTrue(StartHarness.runUntil(() -> UiTestSupport.sentText(1006).contains("Lee"), 10000));
		// An accepted name, as an accepted signature, closes the windows.
		assertTrue(StartHarness.runUntil(() -> !PopupView.isPopupShown(), 10000));

		page = open(activity);
		FromStart.touch(page.getCurrentTab().getView().findViewById(ViewIds.btn_dismiss));
		RenameDialog signature = FromStart.await(RenameDialog.class);
		rowWide(signature.nameInput);
		signature.nameInput.setText("Onward");
		FromStart.touch(signature.confirmButton);
		assertTrue(StartHarness.runUntil(() -> UiTestSupport.sentText(1013).contains("Onward"), 10000));
		assertTrue(StartHarness.runUntil(() -> !PopupView.isPopupShown(), 10000));

		page = open(activity);
		FromStart.touch(page.getCurrentTab().getView().findViewById(ViewIds.btn_help));
		assertTrue(StartHarness.shownTexts(activity).contains(activity.getString(StringIds.player_help_1)));
		FromStart.touch(UiTestSupport.findText(activity.getWindow().getDecorView(), "Confirm"));
		assertFalse(StartHarness.shownTexts(activity).contains(activity.getString(StringIds.player_help_1)));

		// the task list's timers (25001, time left) count down
		TaskPage tasks = page;
		FromStart.touch(tasks.getTabContainer().getChildAt(1));
		String left = ((TextView) FromStart.firstShown(tasks.rootView, ViewIds.task_item_time)).getText().toString();
		assertNotEquals("00:00:00", left);
		assertTrue(StartHarness.runUntil(() -> !left.equals(
				((TextView) FromStart.firstShown(tasks.rootView, ViewIds.task_item_time)).getText().toString()), 5000));

		FromStart.touch(page.closeButton);
		assertFalse(PopupView.isPopupShown());
	}
}
