/*
 * Drives the legion group window through Robolectric. Each test seeds server replies into a
 * temporary folder, opens the window by failing a ResetTask, clicks its buttons and checks which
 * popup appears and what request is left behind. Replies are written to the session before the
 * click that asks for them, so the window reads them on that request. Outgoing data is checked
 * through the shared request NetworkManager keeps for a message id, by reading a field, a byte of
 * its built payload or the text UiTestSupport saw sent. Three helpers open the group list, the
 * item window and the group lists with known rows.
 */
package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.network.task.ResetTask;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.packet.CountRequest;
import com.belleria.war2victory.net.packet.TextRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The legion group window (legion map, building 0: ResetTask opens MainPanel, whose first tab is
 * MemberDetailPanel) and the dialogs its buttons open: the badge picker, the stats info, the
 * confirm dialog, the name input list and the member list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupPanelTest {

	/**
	 * A fresh folder per test holds the reply files, so replies written by one test do not reach
	 * the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in setUp and closed in tearDown; tests write replies through it before triggering the
	 * request they answer.
	 */
	private StandInServerSession session;

	/**
	 * The group window every test starts from, taken from the top of the popup stack once it has
	 * appeared.
	 */
	private MainPanel panel;

	@Before
	public void setUp() throws Exception {
		// The session and its folder must exist before replies are copied and the task runs,
		// because the window's first requests are answered from this folder.
		session = UiTestSupport.open(folder.getRoot());
		// The project's reply data for the player, the group status and the member list.
		UiTestSupport.copyReplies(folder.getRoot(), 1017, 5001, 5008, 14010, 14014, 5032);
		// Failing the reset task opens the group window; the wait runs the looper until MainPanel
		// is on top, since the window is not there right after the call.
		new ResetTask().onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MainPanel);
		panel = (MainPanel) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void groupPanelShowsTheGroupFromTheStatusReply() {
		// The window opens on its member detail tab, and the name field shows the name served in
		// the copied replies.
		assertTrue(panel.getCurrentTab() instanceof MemberDetailPanel);
		assertEquals("name_5", ((TextView) panel.rootView.findViewById(ViewIds.nameText)).getText().toString());
	}

	@Test
	public void pickingANewBadgeAsksToConfirmAndSendsIt() throws Exception {
		// 5030: 3 bought at 10 each, no saved badge, badges 41 and 42.
		session.write(5030, "int 3", "int 10", "byte 0", "int 0", "string b", "int 2", "int 41", "int 42");
		// The move button opens the badge picker, which reads 5030, so that reply is written
		// first.
		panel.rootView.findViewById(ViewIds.moveButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BadgePickerDialog);
		BadgePickerDialog picker = (BadgePickerDialog) PopupView.getTopPopup();
		// A separate adapter over the picker counts its badges: two, one per id listed at the end
		// of the 5030 reply.
		BadgeAdapter badges = new BadgeAdapter(picker);
		assertEquals(2, badges.getCount());

		// Choosing the second badge, 42, and confirming raises a TrainDialog; its first button
		// sends 5031, whose shared request then holds count 42.
		badges.getItemView(1, null, null).performClick();
		picker.rootView.findViewById(ViewIds.badgeConfirmButton).performClick();
		assertTrue(PopupManager.getCurrent() instanceof TrainDialog);
		UiTestSupport.pressFirst();
		assertEquals(42, ((CountRequest) NetworkManager.getInstance().createRequest(5031)).count);
	}

	@Test
	public void nameInputSubmitsTheChosenEntry() throws Exception {
		panel.rootView.findViewById(ViewIds.transferButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof InputDialog);
		InputDialog dialog = (InputDialog) PopupView.getTopPopup();
		// The first 5032 entry is preselected.
		assertEquals("name_1", dialog.inputText.getText().toString());
		// Submitting without editing sends 5021 carrying the preselected name.
		dialog.rootView.findViewById(ViewIds.submitButton).performClick();
		assertTrue(UiTestSupport.sentText(5021).contains("name_1"));
	}

	@Test
	public void nameInputWithAnEmptyNameSendsNothing() throws Exception {
		panel.rootView.findViewById(ViewIds.transferButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof InputDialog);
		InputDialog dialog = (InputDialog) PopupView.getTopPopup();
		((TextRequest) NetworkManager.getInstance().createRequest(5021)).setText("before");
		// The shared 5021 request was given the text "before" just above; submitting an empty
		// field must leave that text, showing nothing was sent.
		dialog.inputText.setText("");
		dialog.rootView.findViewById(ViewIds.submitButton).performClick();
		assertTrue(UiTestSupport.sentText(5021).contains("before"));
	}

	@Test
	public void memberListShowsTheRankingReply() throws Exception {
		// The current tab's close button opens the member list, whose two rows come from the
		// copied replies.
		panel.getCurrentTab().getView().findViewById(ViewIds.closeButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MessageListPanel);
		ListView list = (ListView) PopupView.getTopPopup().rootView
				.findViewById(ViewIds.messageList);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void infoShowsTheStatsTable() {
		// The info dialog is on top at once after the click, so no wait is needed here.
		panel.rootView.findViewById(ViewIds.infoButton).performClick();
		assertTrue(PopupView.getTopPopup() instanceof InfoDialog);
		// The two header rows of the table.
		assertEquals(2, UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class).getAdapter().getCount());
	}

	@Test
	public void leaveAsksToConfirmThenShowsTheServersQuestion() throws Exception {
		// 14032: the server asks once more (count 1) with its own text.
		session.write(14032, "string Leave and lose the honour?", "int 1");
		// The action button first shows a local ConfirmDialog; only after its first button is
		// pressed does the next dialog show the text written in the 14032 reply.
		panel.rootView.findViewById(ViewIds.actionButton).performClick();
		assertTrue(PopupManager.getCurrent() instanceof ConfirmDialog);
		UiTestSupport.pressFirst();
		// Waits for the confirm dialog to be replaced, because the server's question appears only
		// after its reply is read.
		UiTestSupport.idleUntil(() -> !(PopupManager.getCurrent() instanceof ConfirmDialog));
		assertEquals("Leave and lose the honour?", ((TextView) PopupManager.getCurrent().mainView
				.findViewById(ViewIds.messageText)).getText().toString());
	}

	@Test
	public void returnToTheCityClosesTheWindowsAndSaysSo() throws Exception {
		panel.rootView.findViewById(ViewIds.firstButton).performClick();
		assertTrue(PopupManager.getCurrent() instanceof ActionDialog);
		UiTestSupport.pressFirst();
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup);
		// The expected text is read from the app's resources, so the check follows whatever the
		// return-to-main success string holds.
		assertEquals(GameActivity.instance.getString(com.belleria.war2victory.StringIds.returnToMainSuccess),
				((TextView) PopupManager.getCurrent().mainView.findViewById(ViewIds.messageText)).getText().toString());
	}

	/**
	 * Opens the paged group list on the window's second tab and returns it once page 1 of 3 from
	 * the written reply is shown.
	 */
	private PagedListPanel openGroupList() throws Exception {
		// 5008 slot 0: page 1 of 3, two groups.
		session.write(5008, "byte 0", "int 1", "int 3", "int 2",
				"int 12", "int 13", "string Wolves", "string w", "int 14", "long 1", "int 15", "byte 0",
				"int 17", "int 18", "string Bears", "string b", "int 19", "long 2", "int 20", "byte 0");
		// The reply is written before the switch so the tab's request reads it.
		panel.switchTab(1);
		PagedListPanel list = (PagedListPanel) panel.getCurrentTab();
		// Waits for this page (3 pages) to show, not the shipped one the tab may have asked for first
		// (the reply's data is read before the panel's refresh runs).
		UiTestSupport.idleUntil(() -> list.pageData.entries != null && list.pageData.id == 3
				&& list.pageCountText.getText().toString().equals(" /3"));
		return list;
	}

	@Test
	public void groupListShowsAPageAndNextAsksForTheFollowingOne() throws Exception {
		PagedListPanel list = openGroupList();
		assertEquals(" /3", list.pageCountText.getText().toString());
		list.nextButton.performClick();
		// The test reads the requested page at byte index 7 of the rebuilt 5008 payload: from page
		// 1, next gives 2.
		byte[] sent = NetworkManager.getInstance().createRequest(5008).buildPayload().toByteArray();
		assertEquals(2, sent[7]);
	}

	@Test
	public void aPageJumpOutsideThePagesIsNotSent() throws Exception {
		PagedListPanel list = openGroupList();
		// Records the page byte before the jump so the check below can show it did not change.
		byte before = NetworkManager.getInstance().createRequest(5008).buildPayload().toByteArray()[7];
		list.pageButton.performClick();
		// Page 4 is past the 3 pages of the reply, so the jump is refused and the field keeps its
		// text.
		list.pageInput.setText("4");
		list.confirmButton.performClick();
		// Nothing sent: the field keeps the text and the shared request its page.
		assertEquals("4", list.pageInput.getText().toString());
		assertEquals(before, NetworkManager.getInstance().createRequest(5008).buildPayload().toByteArray()[7]);
	}

	@Test
	public void groupSearchByNameListsTheGroupsFound() throws Exception {
		PagedListPanel list = openGroupList();
		// The 5009 reply lists two groups whose names start with the typed Wol, so the result list
		// should hold both.
		session.write(5009, "int 1", "int 1", "int 2",
				"int 12", "int 13", "string Wolves", "string w", "int 14", "long 1", "int 15", "byte 0",
				"int 17", "int 18", "string Wolf Pack", "string b", "int 19", "long 2", "int 20", "byte 0");
		// This summary button opens a NameInputDialog; pressing its first button with the typed
		// text asks for 5009, whose reply opens a BadgeListPanel.
		list.getSummaryView().findViewById(ViewIds.kL).performClick();
		NameInputDialog input = (NameInputDialog) PopupManager.getCurrent();
		((android.widget.EditText) input.mainView.findViewById(ViewIds.nameInputField)).setText("Wol");
		UiTestSupport.pressFirst();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BadgeListPanel);
		ListView found = UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
		assertEquals(2, found.getAdapter().getCount());
	}

	/**
	 * Queues the 5003 and 5016 replies, then builds the item window directly over the group panel
	 * and shows it at once instead of going through the panel's button.
	 */
	private ItemTabWindow openItemWindow() throws Exception {
		// 5003: two items; 5016: the settings list. The window opens as the 5003 reply of the
		// panel's second button should open it (see the report: ArmyGroupEvent opens another panel).
		session.reply(5003, "byte 2",
				"long 1", "string Tower", "int 10", "int 3", "long 5", "string t1", "long 7",
				"long 2", "string Wall", "int 11", "int 4", "long 6", "string t2", "long 8");
		session.reply(5016, "int 0");
		ItemTabWindow window = new ItemTabWindow(GameActivity.instance, panel, 1);
		window.showNow();
		return window;
	}

	@Test
	public void itemWindowListsTheItemsAndAddSendsTheTypedName() throws Exception {
		ItemTabWindow window = openItemWindow();
		// One row per item in the 5003 reply, so two; the add button's dialog then sends the typed
		// name with 5004.
		assertEquals(2, UiTestSupport.find(window.getCurrentTab().getView(), ListView.class).getAdapter().getCount());
		window.getCurrentTab().getSummaryView().findViewById(ViewIds.add_button).performClick();
		TextInputDialog input = (TextInputDialog) PopupManager.getCurrent();
		((android.widget.EditText) input.mainView.findViewById(ViewIds.input_field)).setText("Keep");
		UiTestSupport.pressFirst();
		assertTrue(UiTestSupport.sentText(5004).contains("Keep"));
	}

	@Test
	public void turningTheOptionOnAsksThenSendsItAndTicksTheBox() throws Exception {
		ItemTabWindow window = openItemWindow();
		window.switchTab(1);
		SettingDialog settings = (SettingDialog) window.getCurrentTab();
		assertTrue(!settings.checkBox.isChecked());
		// Clicking the box only asks; the box stays unchecked until the confirmation is pressed
		// and the server's answer ticks it.
		settings.checkBox.performClick();
		// The box keeps its state until the server has answered.
		assertTrue(!settings.checkBox.isChecked());
		UiTestSupport.pressFirst();
		byte[] sent = NetworkManager.getInstance().createRequest(5042).buildPayload().toByteArray();
		// The last byte of the 5042 payload carries the chosen state, 1 for on.
		assertEquals(1, sent[sent.length - 1]);
		UiTestSupport.idleUntil(() -> settings.checkBox.isChecked());
	}

	/**
	 * Writes a 5008 reply for slot 1 with two entries, opens the group lists through the third
	 * button and returns them once the current tab has built its list view.
	 */
	private TabPanel openGroupLists() throws Exception {
		// 5008 slot 1: two entries.
		session.write(5008, "byte 1", "int 1", "int 1", "int 2",
				"int 12", "int 13", "string Wolves", "string w", "int 14", "long 1", "int 15", "byte 0",
				"int 17", "int 18", "string Bears", "string b", "int 19", "long 2", "int 20", "byte 0");
		panel.rootView.findViewById(ViewIds.thirdButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TabPanel);
		TabPanel lists = (TabPanel) PopupView.getTopPopup();
		UiTestSupport.idleUntil(() -> UiTestSupport.find(lists.getCurrentTab().getView(), ListView.class) != null);
		return lists;
	}

	@Test
	public void groupListsShowTheListAndSendTheTypedName() throws Exception {
		TabPanel lists = openGroupLists();
		assertEquals(2, UiTestSupport.find(lists.getCurrentTab().getView(), ListView.class).getAdapter().getCount());

		// The summary button opens a SendInputDialog; its first button sends the typed name with
		// 5019.
		lists.getCurrentTab().getSummaryView().findViewById(ViewIds.listPanelButton).performClick();
		SendInputDialog input = (SendInputDialog) PopupManager.getCurrent();
		((android.widget.EditText) input.mainView.findViewById(ViewIds.inputEdit)).setText("Ravens");
		UiTestSupport.pressFirst();
		assertTrue(UiTestSupport.sentText(5019).contains("Ravens"));
	}

	@Test
	public void anEmptyNameIsNotSent() throws Exception {
		TabPanel lists = openGroupLists();
		((com.belleria.war2victory.net.packet.GridPacket) NetworkManager.getInstance().createRequest(5019))
				.setNameAndType("before", (byte) 1);
		// The shared 5019 request was seeded with "before" just above; confirming with no name
		// typed must leave it unchanged.
		lists.getCurrentTab().getSummaryView().findViewById(ViewIds.listPanelButton).performClick();
		UiTestSupport.pressFirst();
		assertTrue(UiTestSupport.sentText(5019).contains("before"));
	}
}
