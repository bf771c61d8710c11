package com.belleria.war2victory.game.ui.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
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

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

/**
 * From the start, the player window (the top bar's player button) with real touches: the name
 * button opens the name change, whose back button returns and whose confirm sends the typed name
 * (1006); the signature button's confirm sends the typed signature (1013); a help button shows
 * its help; the right column scrolls to each of its rows, its other two help buttons showing their
 * help, its bare values (last login, id, position, kills, wins, level, score) each beside its
 * label; the name and signature fields take their row's width; on the task tab the timers count down
 * and a checked row shows the footer, whose buttons read apart and whose select all and submit send
 * every task (15012); with no tasks served the tab's count shows whole; the close button closes the
 * window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayerWindowTouchFromStartTest {

	@After
	public void tearDown() throws Exception {
		FromStart.idle(3000);
		StartHarness.reset();
	}

	/** Scrolls the player window's right column to the view, which then shows whole. */
	private static View scrolledTo(View view) throws Exception {
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		FromStart.idle(300);
		FromStart.assertWhole(view);
		return view;
	}

	private static void closeAll() throws Exception {
		while (PopupView.getTopPopup() != null) {
			PopupView.closeTop();
			FromStart.idle(300);
		}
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
		// 1017's item count 0: the name change's cost line shows whole
		FromStart.assertWhole(name.rootView.findViewById(ViewIds.limit_text));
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

		// the right column scrolls to each of its rows; its other help buttons show their help
		View body = page.getCurrentTab().getView();
		LinearLayout records = (LinearLayout) body.findViewById(ViewIds.layout_records);
		for (int i = 0; i < records.getChildCount(); i++) {
			assertTrue(records.getChildAt(i).getHeight() > 0);
		}
		int[] helps = { ViewIds.btn_help2, ViewIds.btn_info };
		int[] texts = { StringIds.player_help_2, StringIds.player_help_3 };
		for (int i = 0; i < helps.length; i++) {
			FromStart.touchControl(scrolledTo(body.findViewById(helps[i])));
			assertTrue(StartHarness.shownTexts(activity).contains(activity.getString(texts[i])));
			FromStart.touch(UiTestSupport.findText(activity.getWindow().getDecorView(), "Confirm"));
		}
		scrolledTo(body.findViewById(ViewIds.text_score));
		// each bare value reads beside its label, as the last of them, the score, on screen
		int[] values = { ViewIds.text_last_login, ViewIds.text_player_id, ViewIds.text_position, ViewIds.text_kills,
				ViewIds.text_wins, ViewIds.text_level, ViewIds.text_score };
		String[] labels = { "Last login", "Player ID", "Position", "Kills", "Wins", "Level", "Score" };
		for (int i = 0; i < values.length; i++) {
			assertTrue(labels[i], UiTestSupport.texts((View) body.findViewById(values[i]).getParent()).contains(labels[i]));
		}
		FromStart.assertWhole(UiTestSupport.findText(body, "Score"));

		// the task tab: its timers (25001, time left) count down; a row checked shows the footer, whose buttons select all and send the selection
		FromStart.touch(page.getTabContainer().getChildAt(1));
		TaskListPanel tasks = (TaskListPanel) page.getCurrentTab();
		// the tab reloads its tasks once (new entries): its rows are checked after that
		Object shown = tasks.taskInfo.items.get(0);
		StartHarness.runUntil(() -> tasks.taskInfo.items.get(0) != shown, 5000);
		FromStart.idle(500);
		// the task list's timers (25001, time left) count down
		String left = ((TextView) FromStart.firstShown(page.rootView, ViewIds.task_item_time)).getText().toString();
		assertNotEquals("00:00:00", left);
		TaskPage window = page;
		assertTrue(StartHarness.runUntil(() -> !left.equals(
				((TextView) FromStart.firstShown(window.rootView, ViewIds.task_item_time)).getText().toString()), 5000));
		FromStart.touch(FromStart.firstShown(tasks.getView(), ViewIds.task_item_check));
		assertEquals(3, new HashSet<String>(Arrays.asList(tasks.selectAllButton.getText().toString(),
				tasks.submitButton.getText().toString(), tasks.submitAllButton.getText().toString())).size());
		FromStart.assertWhole(tasks.submitAllButton);
		FromStart.touchControl(tasks.selectAllButton);
		assertTrue(tasks.selected.containsAll(tasks.taskInfo.items));
		int selected = tasks.selected.size();
		FromStart.touchControl(tasks.submitButton);
		assertEquals(selected, UiTestSupport.sent(15012).readInt());
		assertTrue(StartHarness.runUntil(() -> tasks.selected.isEmpty(), 10000));
		FromStart.idle(1000);
		closeAll();
		// with no tasks served (25001), the tab's count still shows whole
		byte[] served = Files.readAllBytes(StartHarness.replyFile(25001).toPath());
		Files.write(StartHarness.replyFile(25001).toPath(), Arrays.asList("byte 1", "byte 0"));
		page = open(activity);
		FromStart.touch(page.getTabContainer().getChildAt(1));
		TaskListPanel none = (TaskListPanel) page.getCurrentTab();
		assertTrue(StartHarness.runUntil(() -> none.taskInfo.total == 0, 5000));
		FromStart.idle(500);
		FromStart.assertWhole(page.rootView.findViewById(ViewIds.task_count));
		Files.write(StartHarness.replyFile(25001).toPath(), served);

		FromStart.touch(page.closeButton);
		assertFalse(PopupView.isPopupShown());
	}
}
