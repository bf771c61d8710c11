package com.belleria.war2victory.game.ui.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player window (main screen top bar, player info: GuildListListener opens TaskPage): the
 * profile, the name change with its check, the signature, the level bar and the task list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerWindowTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private TaskPage page;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Copies the stored replies for these six ids; aTaskInItsFirstStageOpensItsDetail adds
		// 25002 later.
		UiTestSupport.copyReplies(folder.getRoot(), 8005, 25001, 1015, 1005, 1017, 1014);
		new GuildListListener().reload();
		// TaskPage can open after reload returns, so setUp idles until it is the top popup before
		// keeping it in page.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TaskPage);
		page = (TaskPage) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private IdInputDialog openNameChange() throws Exception {
		// The name change opens from the btn_edit_head view of the current tab, used as it stands.
		page.getCurrentTab().getView().findViewById(ViewIds.btn_edit_head).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof IdInputDialog);
		return (IdInputDialog) PopupView.getTopPopup();
	}

	@Test
	public void playerWindowShowsTheProfile() {
		assertTrue(page.getCurrentTab() instanceof PlayerInfoView);
		assertEquals("Stand-in", ((TextView) page.getCurrentTab().getView().findViewById(ViewIds.player_name))
				.getText().toString());
	}

	@Test
	public void nameChangeSendsTheTypedName() throws Exception {
		IdInputDialog dialog = openNameChange();
		dialog.idInput.setText("Lee");
		// A plain name leaves Confirm enabled, so the click is handled and the 1006 text carries
		// the name.
		assertTrue(dialog.confirmButton.isEnabled());
		dialog.confirmButton.performClick();
		assertTrue(UiTestSupport.sentText(1006).contains("Lee"));
	}

	@Test
	public void aNameLikeAPlayerIdIsRefused() throws Exception {
		IdInputDialog dialog = openNameChange();
		dialog.idInput.setText("ID123");
		dialog.confirmButton.performClick();
		// A name of ID followed by digits is refused: a TextPopup comes up, and the 1006 text must
		// not carry it.
		assertTrue(PopupManager.getCurrent() instanceof TextPopup);
		assertFalse(UiTestSupport.sentText(1006).contains("ID123"));
	}

	@Test
	public void signatureChangeSendsTheText() throws Exception {
		// The signature is edited from the btn_dismiss view, used as it stands; it opens a
		// RenameDialog whose confirm sends 1013.
		page.getCurrentTab().getView().findViewById(ViewIds.btn_dismiss).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RenameDialog);
		RenameDialog dialog = (RenameDialog) PopupView.getTopPopup();
		dialog.nameInput.setText("Onward");
		dialog.confirmButton.performClick();
		assertTrue(UiTestSupport.sentText(1013).contains("Onward"));
	}

	private SeekBarDialog openLevelBar() throws Exception {
		// The level bar opens from the summary view of the current tab, not from its main view.
		page.getCurrentTab().getSummaryView().findViewById(ViewIds.player_action_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof SeekBarDialog);
		return (SeekBarDialog) PopupView.getTopPopup();
	}

	@Test
	public void levelBarSendsTheChosenValue() throws Exception {
		SeekBarDialog dialog = openLevelBar();
		dialog.seekBar.setValue(30);
		// The shown value is derived from the bar: with 30, 9.6 + 30 * 1.7 = 60.6, and the int
		// cast cuts it to 60.
		assertEquals("" + (int) (9.6 + 30 * 1.7), dialog.valueText.getText().toString());
		dialog.rootView.findViewById(ViewIds.confirm_button).performClick();
		byte[] sent = NetworkManager.getInstance().createRequest(1007).buildPayload().toByteArray();
		// The bar value 30, not the shown 60, should be the last byte of the 1007 payload.
		assertEquals(30, sent[sent.length - 1]);
	}

	/** A refused 1007 (state 2) keeps the level bar open and shows no success text. */
	@Test
	public void aRefusedLevelBarStaysOpenWithoutTheSuccessText() throws Exception {
		SeekBarDialog dialog = openLevelBar();
		// The 1007 answer is set to state 2 before the confirm, so the click meets the refusal.
		session.write(1007, "status 2");
		dialog.rootView.findViewById(ViewIds.confirm_button).performClick();
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup);
		// PopupManager and PopupView keep separate tops: the TextPopup is PopupManager's current
		// popup while the level bar stays PopupView's top popup.
		assertTrue(PopupView.getTopPopup() instanceof SeekBarDialog);
		assertFalse(UiTestSupport.shownMessage().contains(GameActivity.instance.getString(StringIds.seek_bar_success)));
	}

	@Test
	public void headListShowsTheHeads() throws Exception {
		page.getCurrentTab().getView().findViewById(ViewIds.btn_invite).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ListDialog);
		// A new MemberAdapter over the open list dialog counts the heads it finds: two, from the
		// stored replies.
		assertEquals(2, new MemberAdapter((ListDialog) PopupView.getTopPopup(), GameActivity.instance).getCount());
	}

	@Test
	public void taskListSubmitsEveryTaskSelected() throws Exception {
		page.switchTab(1);
		TaskListPanel tasks = (TaskListPanel) page.getCurrentTab();
		assertEquals(2, tasks.taskInfo.items.size());
		// Select all, then submit: the first int of the shared 15012 payload should be the number
		// of tasks chosen, 2, matching the two items in taskInfo.
		tasks.selectAllButton.performClick();
		tasks.submitButton.performClick();
		java.io.DataInputStream sent = new java.io.DataInputStream(new java.io.ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(15012).buildPayload().toByteArray()));
		assertEquals(2, sent.readInt());
	}

	@Test
	public void aTaskInItsFirstStageOpensItsDetail() throws Exception {
		// 25002 is copied only here, since this is the only test that opens a task detail.
		UiTestSupport.copyReplies(folder.getRoot(), 25002);
		page.switchTab(1);
		TaskListPanel tasks = (TaskListPanel) page.getCurrentTab();
		android.widget.ListView list = UiTestSupport.find(tasks.getView(), android.widget.ListView.class);
		// Row 0 is built straight from the adapter and its action clicked; the detail window that
		// opens should show title_6 as its name.
		list.getAdapter().getView(0, null, list).findViewById(ViewIds.task_item_action).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TaskPanel);
		assertEquals("title_6", ((TextView) PopupView.getTopPopup().rootView.findViewById(ViewIds.task_detail_name))
				.getText().toString());
	}
}
