/*
 * Opens the battle window through the battle menu item in setUp and drives one tab per test. Each
 * test switches to a tab by index, waits until that tab's ListView exists, and then presses its
 * controls. The tabs used are 1 (task list), 2 (army records), 4 (auto-play), 5 (member records)
 * and 6 (battle log). Sent requests are read from the payload built for an id, often only its last
 * byte, or through UiTestSupport.sent and sentText.
 */
package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.BattleMenuItem;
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

import java.time.Duration;

/**
 * The battle window (main menu battle item: StartBattleTask opens ScrollingPanelDialog) and its
 * tabs: the group detail, the auto-play records with their switch, and the other lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BattleWindowTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	/**
	 * The window is set once in setUp and shared by every test in this class.
	 */
	private ScrollingPanelDialog window;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// The project's 1017 and 5001 replies are copied into the session's folder before the menu
		// item runs, so the window's loading finds them.
		UiTestSupport.copyReplies(folder.getRoot(), 1017, 5001);
		new BattleMenuItem(GameActivity.instance).onSelect();
		// The window is taken from the top popup only after this wait has seen it there.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ScrollingPanelDialog);
		window = (ScrollingPanelDialog) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void battleMenuOpensTheGroupTabsOnTheGroupDetail() {
		assertTrue(window.getCurrentTab() instanceof MemberDetailPanel);
		// The window holds seven tab views; the tests below use indexes 1, 2, 4, 5 and 6.
		assertEquals(7, window.getTabContainer().getChildCount());
	}

	@Test
	public void autoPlayListsTheRecordsAndTheSwitchSendsOn() throws Exception {
		// 5024: auto-play off, two records.
		session.write(5024, "int 0", "byte 2",
				"long 1", "string c1", "int 1", "string Raid", "int 2", "int 3", "long 4", "long 5",
				"long 1", "string c2", "int 1", "string Siege", "int 2", "int 4", "long 4", "long 5");
		window.switchTab(4);
		AutoPlayDialog tab = (AutoPlayDialog) window.getCurrentTab();
		// The tab fills its list only after its reply arrives, so the test waits for the ListView
		// to exist before counting rows.
		UiTestSupport.idleUntil(() -> UiTestSupport.find(tab.getView(), ListView.class) != null);
		// Two rows come from the "byte 2" record count in the 5024 reply written above.
		assertEquals(2, UiTestSupport.find(tab.getView(), ListView.class).getAdapter().getCount());

		tab.autoPlayToggle.performClick();
		byte[] sent = NetworkManager.getInstance().createRequest(5026).buildPayload().toByteArray();
		// Auto-play starts off (the reply's first int is 0), so one toggle sends on, a 1, as the
		// request's last byte.
		assertEquals(1, sent[sent.length - 1]);
	}

	@Test
	public void closingTheWindowReleasesTheAutoPlayTick() throws Exception {
		session.write(5024, "int 0", "byte 1", "long 1", "string c1", "int 1", "string Raid", "int 2", "int 3", "long 4", "long 5");
		window.switchTab(4);
		UiTestSupport.idleUntil(() -> UiTestSupport.find(window.getCurrentTab().getView(), ListView.class) != null);
		// The tick observer count is recorded with the auto-play tab open, so the close can be
		// measured against it.
		int observers = TickScheduler.getInstance().countObservers();
		window.closeButton.performClick();
		// The main looper is run for one second so the work the close posts has run before the
		// count is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(observers - 1, TickScheduler.getInstance().countObservers());
	}

	@Test
	public void memberRecordsListTheRankingAndComposeSendsTheMessage() throws Exception {
		// The project's 14001 reply supplies the member records for tab 5.
		UiTestSupport.copyReplies(folder.getRoot(), 14001);
		window.switchTab(5);
		RecordPanel tab = (RecordPanel) window.getCurrentTab();
		UiTestSupport.idleUntil(() -> UiTestSupport.find(tab.getView(), ListView.class) != null);
		assertEquals(2, UiTestSupport.find(tab.getView(), ListView.class).getAdapter().getCount());

		tab.getSummaryView().findViewById(ViewIds.recordActionButton).performClick();
		ComposeMessageDialog compose = (ComposeMessageDialog) PopupView.getTopPopup();
		((EditText) compose.rootView.findViewById(ViewIds.subjectEdit)).setText("Muster");
		((EditText) compose.rootView.findViewById(ViewIds.bodyEdit)).setText("At dawn");
		compose.rootView.findViewById(ViewIds.sendButton).performClick();
		// Only the presence of the subject and the body in the 14002 text is checked, not their
		// order or encoding.
		String sent = UiTestSupport.sentText(14002);
		assertTrue(sent.contains("Muster") && sent.contains("At dawn"));
	}

	@Test
	public void taskListShowsTheTasksAndInviteSendsNameAndMessage() throws Exception {
		UiTestSupport.copyReplies(folder.getRoot(), 5032);
		window.switchTab(1);
		ItemListPanel tab = (ItemListPanel) window.getCurrentTab();
		UiTestSupport.idleUntil(() -> UiTestSupport.find(tab.getView(), ListView.class) != null);
		assertEquals(2, UiTestSupport.find(tab.getView(), ListView.class).getAdapter().getCount());

		// The summary's open button shows a NameInputPanel on top, and its fields are filled in
		// before submitting.
		tab.getSummaryView().findViewById(ViewIds.itemListOpenButton).performClick();
		NameInputPanel invite = (NameInputPanel) PopupView.getTopPopup();
		invite.nameInput.setText("Ann");
		invite.messageInput.setText("Join us");
		invite.submitButton.performClick();
		String sent = UiTestSupport.sentText(9004);
		assertTrue(sent.contains("Ann") && sent.contains("Join us"));
	}

	@Test
	public void inviteIsDisabledWithoutAName() throws Exception {
		// No task reply is copied here; only the invite panel's enabling rule is under test.
		window.switchTab(1);
		window.getCurrentTab().getSummaryView().findViewById(ViewIds.itemListOpenButton).performClick();
		NameInputPanel invite = (NameInputPanel) PopupView.getTopPopup();
		invite.messageInput.setText("Join us");
		assertFalse(invite.submitButton.isEnabled());
		// A single character is enough to enable submit, while a message alone was not.
		invite.nameInput.setText("A");
		assertTrue(invite.submitButton.isEnabled());
	}

	/** The second row of the task list (tab 1), bound as the list binds it. */
	private View secondTaskRow() throws Exception {
		window.switchTab(1);
		ItemListPanel tab = (ItemListPanel) window.getCurrentTab();
		UiTestSupport.idleUntil(() -> UiTestSupport.find(tab.getView(), ListView.class) != null);
		ListView list = UiTestSupport.find(tab.getView(), ListView.class);
		// getView binds row 1 into a new view, as the list would, so its buttons can be clicked
		// without the row being on screen.
		return list.getAdapter().getView(1, null, list);
	}

	@Test
	public void aTaskRowOpensTheMemberWhoseChoiceIsSent() throws Exception {
		// Copying 5032 gives the task list its two rows; the 24002 reply below describes the
		// member that the row opens.
		UiTestSupport.copyReplies(folder.getRoot(), 5032);
		// 24002: the member Ann, no title, rank 1, faction 1.
		session.write(24002, "int 1", "string Ann", "byte 0", "int 1", "long 100", "byte 1", "int 0", "byte 0",
				"byte 0", "int 0", "int 0", "string m", "byte 0");
		secondTaskRow().findViewById(ViewIds.itemViewButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof com.belleria.war2victory.game.ui.mail.MailDetailPanel);

		PopupView.getTopPopup().rootView.findViewById(ViewIds.mailDeleteButton).performClick();
		ChoiceDialog choice = (ChoiceDialog) PopupView.getTopPopup();
		ListView options = UiTestSupport.find(choice.rootView, ListView.class);
		// The choice dialog lists four options.
		assertEquals(4, options.getAdapter().getCount());
		options.getAdapter().getView(2, null, options).findViewById(ViewIds.optionRadio).performClick();
		// The third option, index 2, is sent as 3 in the last byte of the 5027 request.
		choice.rootView.findViewById(ViewIds.confirmButton).performClick();
		byte[] sent = NetworkManager.getInstance().createRequest(5027).buildPayload().toByteArray();
		assertEquals(3, sent[sent.length - 1]);
	}

	@Test
	public void aTaskRowsClaimConfirmedSendsTheRowsId() throws Exception {
		UiTestSupport.copyReplies(folder.getRoot(), 5032);
		secondTaskRow().findViewById(ViewIds.itemDeleteButton).performClick();
		assertTrue(PopupManager.getCurrent() instanceof NamedActionDialog);
		// Accepting the first choice of the NamedActionDialog is what sends 14032.
		UiTestSupport.pressFirst();
		// 14032 carries the second row's id (5032's name_3).
		assertEquals(1700000015000L, UiTestSupport.sent(14032).readLong());
	}

	@Test
	public void aMemberRecordOpensItsNote() throws Exception {
		UiTestSupport.copyReplies(folder.getRoot(), 14001);
		// The note text is written before the list is opened, so it is ready when a row asks for
		// it.
		session.write(14004, "string Held the east gate");
		window.switchTab(5);
		RecordPanel tab = (RecordPanel) window.getCurrentTab();
		UiTestSupport.idleUntil(() -> UiTestSupport.find(tab.getView(), ListView.class) != null);
		ListView list = UiTestSupport.find(tab.getView(), ListView.class);
		list.getAdapter().getView(0, null, list).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BadgeInfoPanel);
		assertEquals("Held the east gate", ((android.widget.TextView) PopupView.getTopPopup().rootView
				.findViewById(ViewIds.badgeInfoNoteText)).getText().toString());
		// Rows are ordered by score: the second record (score 11) comes first.
		assertEquals("name_3", ((android.widget.TextView) PopupView.getTopPopup().rootView
				.findViewById(ViewIds.badgeInfoSubtitleText)).getText().toString());
	}

	@Test
	public void armyRecordsShowAPageAndNextAsksForTheFollowingOne() throws Exception {
		// 5013: page 1 of 3, two records.
		session.write(5013, "int 1", "int 3", "int 2", "byte 1", "string Raid", "long 1", "byte 2", "string Siege", "long 2");
		window.switchTab(2);
		PagedRecordPanel tab = (PagedRecordPanel) window.getCurrentTab();
		UiTestSupport.idleUntil(() -> UiTestSupport.find(tab.getView(), ListView.class) != null);
		// Page 1 of 3 with a record count of 2 gives two rows, and a later page exists, so the
		// next button must be enabled.
		assertEquals(2, UiTestSupport.find(tab.getView(), ListView.class).getAdapter().getCount());
		android.view.View next = tab.getSummaryView().findViewById(ViewIds.yl);
		assertTrue(next.isEnabled());
		next.performClick();
		byte[] sent = NetworkManager.getInstance().createRequest(5013).buildPayload().toByteArray();
		// The request for the following page ends with the page number 2.
		assertEquals(2, sent[sent.length - 1]);
	}

	@Test
	public void battleLogListsTheEntriesAndClearDropsTheNewOnes() throws Exception {
		// The project's 5044: two read entries, two new ones.
		UiTestSupport.copyReplies(folder.getRoot(), 5044);
		// The main screen's right button, which lights up for new entries.
		new com.belleria.war2victory.layout.view.LayoutView(new android.widget.ImageButton(GameActivity.instance));
		// The LayoutView built just above sets the indicator checked below, so it must exist
		// before the tab loads 5044.
		window.switchTab(6);
		ListDialog tab = (ListDialog) window.getCurrentTab();
		UiTestSupport.idleUntil(() -> UiTestSupport.find(tab.getView(), ListView.class) != null);
		ListView list = UiTestSupport.find(tab.getView(), ListView.class);
		assertEquals(4, list.getAdapter().getCount());
		// The two new entries light up the main screen's indicator.
		assertEquals(android.view.View.VISIBLE, com.belleria.war2victory.layout.view.LayoutView.indicatorView.getVisibility());
		tab.clearButton.performClick();
		// Clearing drops the two new entries and leaves the two read ones.
		assertEquals(2, list.getAdapter().getCount());
	}
}
