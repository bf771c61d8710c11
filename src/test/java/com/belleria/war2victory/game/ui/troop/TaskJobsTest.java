/*
 * Drives the task window through the network layer against reply files in a temporary folder. Each
 * file holds typed values, one per line, that are read in order as the reply for one protocol id.
 * setUp writes the replies for the task list, task 10's targets, the claim and the player's code,
 * and then opens the session. A test can overwrite a reply with session.write before the click
 * that asks for it. open() sends 22001 with a TaskEventHandler and waits for a new TaskWindow.
 * Tests check the outgoing fields by reading the payload of the request that
 * NetworkManager.createRequest returns for the id.
 */
package com.belleria.war2victory.game.ui.troop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.troop.holder.TaskDetailPage;
import com.belleria.war2victory.game.ui.troop.page.InputDialog;
import com.belleria.war2victory.game.ui.troop.page.TroopDetailPage;
import com.belleria.war2victory.game.ui.troop.page.TroopRecruitPage;
import com.belleria.war2victory.layout.view.RewardDialog;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The task window (TaskEventHandler's 22001, 8010 chain): a task's reward claims, and the recruit
 * code tab's friend code, recruited players and their troops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskJobsTest {

	/**
	 * A new folder for each test keeps one test's overwritten replies out of the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// The main screen's task list, asked for when a window closes.
		UiTestSupport.copyReplies(folder.getRoot(), 10001);
		// Task 10 (Daily) and the code tab.
		StandInServerSession.write(folder.getRoot(), 22001, "int 2", "int 10", "string Daily", "int 50001", "string Code");
		// This code is the text that codeTabShowsThePlayersRecruitCode and myCodeIsCopied expect
		// to see.
		StandInServerSession.write(folder.getRoot(), 8010, "string CODE42");
		// Task 10: type 3, two targets; Win (id 31) is met and unclaimed, Hold (id 32) is not met.
		StandInServerSession.write(folder.getRoot(), 22002, "int 10", "int 3", "string Daily", "string Do it", "int 2",
				"int 31", "string Win", "string d", "int 0", "int 1", "string Win a battle", "byte 1", "int 1", "string 100 gold",
				"int 32", "string Hold", "string d", "int 0", "int 1", "string Hold a city", "byte 0", "int 1", "string 50 iron");
		// The claim reply has two reward entries, 100 gold and 50 iron, which match the rewards of
		// task 10's two targets.
		StandInServerSession.write(folder.getRoot(), 10003, "int 2", "string Gold", "int 1", "string gold", "int 100", "byte 0",
				"string Iron", "int 1", "string iron", "int 50", "byte 0");
		// Written before the session starts, so requests left over from an earlier test find them.
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		// Closing here ends the session's answers before the next test opens its own.
		session.close();
	}

	private static TaskWindow open() throws Exception {
		// The top popup is recorded first, so an older TaskWindow still on top cannot satisfy the
		// wait.
		PopupView before = PopupView.getTopPopup();
		NetworkManager.getInstance().sendByIdsFlagged(false, new TaskEventHandler(), new int[] {22001});
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TaskWindow && PopupView.getTopPopup() != before);
		return (TaskWindow) PopupView.getTopPopup();
	}

	@Test
	public void aTasksClaimSendsTheTargetAndShowsTheRewards() throws Exception {
		// Tab 0 is task 10, because the 22001 reply lists it first, ahead of entry 50001.
		TaskDetailPage task = (TaskDetailPage) open().getTab(0);
		// The page's list exists only after the 22002 reply has arrived, so the test waits for it.
		UiTestSupport.idleUntil(() -> ScreenViews.list(task.getView()) != null);
		ListView list = ScreenViews.list(task.getView());
		// There are two rows, one for each target in the 22002 reply: Win and then Hold.
		assertEquals(2, list.getAdapter().getCount());
		// Hold's condition is not met, so it cannot be claimed.
		assertFalse(list.getAdapter().getView(1, null, list).findViewById(ViewIds.rewardButton).isEnabled());

		// Row 0 is Win (id 31). Its condition is met (byte 1) and it is not yet claimed (int 0),
		// so its button can be pressed.
		list.getAdapter().getView(0, null, list).findViewById(ViewIds.rewardButton).performClick();

		// The first int of the claim payload is the target's id. Here that is 31, for Win.
		assertEquals(31, new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(10003).buildPayload().toByteArray())).readInt());
		// The reward dialog appears only once the 10003 reply has been processed.
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof RewardDialog);
	}

	@Test
	public void aClaimedTargetCannotBeClaimedAgain() throws Exception {
		TaskDetailPage task = (TaskDetailPage) open().getTab(0);
		UiTestSupport.idleUntil(() -> ScreenViews.list(task.getView()) != null);
		ListView list = ScreenViews.list(task.getView());
		// The refresh after the claim: Win (id 31) is claimed (1).
		session.write(22002, "int 10", "int 3", "string Daily", "string Do it", "int 1",
				"int 31", "string Win", "string d", "int 1", "int 1", "string Win a battle", "byte 1", "int 1", "string 100 gold");
		// The claim is sent, and the page then asks for task 10's targets again and gets the
		// one-row reply written just above.
		list.getAdapter().getView(0, null, list).findViewById(ViewIds.rewardButton).performClick();
		// Row 0 is rebuilt from the refreshed reply, where Win's claimed field is 1, so its button
		// ends up disabled.
		UiTestSupport.idleUntil(() -> !list.getAdapter().getView(0, null, list).findViewById(ViewIds.rewardButton).isEnabled());
	}

	@Test
	public void aRefusedClaimShowsNoRewards() throws Exception {
		TaskDetailPage task = (TaskDetailPage) open().getTab(0);
		UiTestSupport.idleUntil(() -> ScreenViews.list(task.getView()) != null);
		ListView list = ScreenViews.list(task.getView());
		// This replaces setUp's claim reply for this test only. A status 0 reply leads to a
		// TextPopup instead of the RewardDialog.
		session.write(10003, "status 0", "int 0");
		list.getAdapter().getView(0, null, list).findViewById(ViewIds.rewardButton).performClick();
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup);
	}

	/**
	 * Tab 1 is built from task-list entry 50001. It is selected before the test reads it.
	 */
	private static InputDialog openCodeTab() throws Exception {
		TaskWindow window = open();
		window.switchTab(1);
		return (InputDialog) window.getTab(1);
	}

	@Test
	public void aFriendsCodeIsSentAfterTheConfirm() throws Exception {
		// Both replies are written before the tab opens. 8015's text is shown first, and 8014's
		// text is shown after the confirm.
		session.write(8015, "string Join Ann?");
		session.write(8014, "string Joined Ann");
		InputDialog code = openCodeTab();
		((EditText) code.getView().findViewById(ViewIds.nt)).setText("ANN7");

		code.getView().findViewById(ViewIds.lp).performClick();
		// The popup must be on screen before pressFirst can press its first button.
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof MessagePopup);
		UiTestSupport.pressFirst();

		// The code typed into the field is the only string the 8014 payload is expected to carry,
		// read back as UTF-8.
		assertEquals("ANN7", new com.socket.tcp.client.io.PacketBuffer(
				NetworkManager.getInstance().createRequest(8014).buildPayload().toByteArray()).readString("UTF-8"));
		View bar = code.getView().findViewById(ViewIds.nu);
		// The view is hidden only after the 8014 reply has been handled, so the test waits for
		// GONE.
		UiTestSupport.idleUntil(() -> bar.getVisibility() == View.GONE);
	}

	@Test
	public void anEmptyFriendsCodeShowsTheNotice() throws Exception {
		InputDialog code = openCodeTab();

		// The field is left empty here, so no request follows the click.
		code.getView().findViewById(ViewIds.lp).performClick();

		// The message shown must equal the app's string pp, looked up through the running
		// activity.
		assertEquals(GameActivity.instance.getString(StringIds.pp), UiTestSupport.shownMessage());
	}

	@Test
	public void recruitedPlayersListAndTheirTroopsAction() throws Exception {
		// Two recruited players: Ann (id 61) and Bob.
		session.write(8011, "int 1", "int 1", "string -", "int 2",
				"long 61", "string a", "string Ann", "string Lv 3", "string new",
				"long 62", "string b", "string Bob", "string Lv 5", "string old");
		// Ann's troops: type 2, two entries, the first can be taken (defense 1).
		session.write(8012, "int 2", "int 5", "string Ann", "int 0", "int 2",
				"int 71", "int 1", "int 2", "string Pike", "int 0", "int 1", "string s", "int 9",
				"int 72", "int 2", "int 3", "string Bow", "int 0", "int 0", "string s", "int 9");
		// This text is expected back in a TextPopup once the troop has been taken.
		session.write(8013, "string Taken");
		InputDialog code = openCodeTab();
		code.getView().findViewById(ViewIds.lo).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TroopRecruitPage);
		ListView players = ScreenViews.list(PopupView.getTopPopup());
		// Two rows, for Ann (61) and Bob (62) from the 8011 reply.
		assertEquals(2, players.getAdapter().getCount());

		// Row 0 is Ann, so the page that opens is filled from the 8012 reply written above.
		players.getAdapter().getView(0, null, players).findViewById(ViewIds.lq).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TroopDetailPage);
		ListView troops = ScreenViews.list(PopupView.getTopPopup());
		assertEquals(2, troops.getAdapter().getCount());
		// The first troop, id 71, is served with defense 1 and is the one this click targets.
		troops.getAdapter().getView(0, null, troops).findViewById(ViewIds.lq).performClick();

		DataInputStream sent = new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(8013).buildPayload().toByteArray()));
		// The 8013 payload starts with the troop's id as an int, followed by the player's id as a
		// long.
		assertEquals(71, sent.readInt());
		assertEquals(61, sent.readLong());
		// The wait also checks the message text, so a popup left over from an earlier step cannot
		// pass it.
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup && "Taken".equals(UiTestSupport.shownMessage()));
	}

	@Test
	public void myCodeIsCopied() throws Exception {
		InputDialog code = openCodeTab();

		// No request follows this click; the code comes from the 8010 reply already shown on the
		// tab.
		code.getView().findViewById(ViewIds.hE).performClick();

		android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
				GameActivity.instance.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		// The clipboard's first item must hold exactly the code from 8010.
		assertEquals("CODE42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
