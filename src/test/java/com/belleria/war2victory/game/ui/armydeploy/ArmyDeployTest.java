/*
 * Tests the officers' hall against a scripted session. setUp queues an 11027 officer list with Ann
 * free and Bob in state 2. It also queues an 11045 list of twelve groups and copies the 11010 and
 * 11039 replies. open() pushes the 11027 request through ResponseHandler and waits for a new
 * OfficerPanel. Tests then switch tabs, build their views, press buttons, and read what was sent
 * or shown.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.handler.ResponseHandler;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The officers' hall window (city building 10, handler.ResponseHandler on the 11027 reply):
 * recruiting and dismissing officers, the paged army list with its battle info, and forming an
 * army group from the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArmyDeployTest {

	/**
	 * Reply files for this test. JUnit deletes the folder afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in setUp and closed in tearDown. The last test replaces its 11027 reply.
	 */
	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Sets up the city screen views before any window opens.
		ScreenViews.cityScreen();
		// Ann (id 21, rank 5) waits to be recruited, Bob (id 22, state 2) serves.
		session.reply(11027, "int 2", officer(71, "Ann", 21, 0), officer(72, "Bob", 22, 2));
		// Twelve army groups, so two pages of ten.
		List<String> groups = new ArrayList<>(Arrays.asList("int 12"));
		// Each group is four fields: id, name, and two ints. Index 0 is the count, so group 1
		// covers indexes 1 to 4.
		for (int i = 1; i <= 12; i++) {
			groups.addAll(Arrays.asList("int " + i, "string Group " + i, "int 0", "int 0"));
		}
		// Renames group 1 and sets its first int to 1. The insert at index 4 places six fields
		// (int, two strings, three ints) before that group's last int.
		groups.set(2, "string Iron Guard");
		groups.set(3, "int 1");
		groups.addAll(4, Arrays.asList("int 5", "string Charge", "string Charge first", "int 1", "int 2", "int 3"));
		session.reply(11045, groups.toArray(new String[0]));
		// Copies the canned replies for 11010 and 11039 into the folder.
		UiTestSupport.copyReplies(folder.getRoot(), 11010, 11039);
	}

	/**
	 * Builds one officer record as newline-joined fields, so it fits in one reply argument. The
	 * key comes first, the id is the eighth field, the state the eleventh, and the record ends
	 * with the only "byte 0".
	 */
	private static String officer(long key, String name, int id, int state) {
		return String.join("\n", "long " + key, "string " + name, "int 5", "int 9", "int 30", "int 40", "int 1",
				"int " + id, "int 50", "int 60", "int " + state, "int 0", "int 70", "int 0", "int 3",
				"short 0", "short 0", "short 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "byte 0");
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * The earlier top popup is remembered so that an OfficerPanel that was already open does not
	 * end the wait.
	 */
	private static OfficerPanel open() throws Exception {
		PopupView before = PopupView.getTopPopup();
		new ResponseHandler().onResult(NetworkManager.getInstance().createRequest(11027));
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerPanel && PopupView.getTopPopup() != before);
		return (OfficerPanel) PopupView.getTopPopup();
	}

	/**
	 * Reads the first field of the request payload as a big-endian long. The 11010 and 11011
	 * requests place the officer id there.
	 */
	private static long sentLong(int id) throws Exception {
		return new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(id).buildPayload().toByteArray())).readLong();
	}

	private static View recruitRow(OfficerPanel panel, String name) {
		// The tab's view must be built before the adapter can read the recruit list.
		panel.switchTab(1);
		RecruitPanel recruits = (RecruitPanel) panel.getTab(1);
		recruits.getView();
		RecruitAdapter adapter = new RecruitAdapter(recruits);
		assertEquals(2, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getItemView(i, null, null);
			// Matches by suffix, so the row text may carry extra text before the name. Fails with
			// the name if no row matches.
			if (((TextView) row.findViewById(ViewIds.recruitName)).getText().toString().endsWith(name)) {
				return row;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void recruitingAnOfficerSendsHisId() throws Exception {
		recruitRow(open(), "Ann").findViewById(ViewIds.recruitActionButton).performClick();
		UiTestSupport.pressFirst();

		// Ann, the free officer with id 21, is recruited through 11010.
		assertEquals(21, sentLong(11010));
	}

	@Test
	public void dismissingAnOfficerSendsHisId() throws Exception {
		recruitRow(open(), "Bob").findViewById(ViewIds.recruitActionButton).performClick();
		UiTestSupport.pressFirst();

		// Bob, the serving officer with id 22, is dismissed through 11011.
		assertEquals(22, sentLong(11011));
	}

	@Test
	public void armyListPagesByTenAndOpensAGroupsBattleInfo() throws Exception {
		OfficerPanel panel = open();
		panel.switchTab(3);
		PagedArmyDialog armies = (PagedArmyDialog) panel.getTab(3);
		armies.getView();
		// Twelve groups at ten per page give 10 rows, then 2 after yl. yn returns to page 1, whose
		// first row is Iron Guard.
		assertEquals(10, armies.pagerAdapter.getCount());

		armies.getSummaryView().findViewById(ViewIds.yl).performClick();
		assertEquals(2, armies.pagerAdapter.getCount());

		armies.getSummaryView().findViewById(ViewIds.yn).performClick();
		armies.pagerAdapter.getView(0, null, null).performClick();
		// The battle info page is posted to the main looper, so it appears only after idling.
		ShadowLooper.idleMainLooper();
		BattleInfoPage info = (BattleInfoPage) PopupView.getTopPopup();
		assertEquals("Iron Guard", ((TextView) info.rootView.findViewById(ViewIds.battle_info_name)).getText().toString());
	}

	@Test
	public void armyListJumpsToTheTypedPageHeldToItsPages() throws Exception {
		PagedArmyDialog armies = armyListOnItsNextPage();
		View summary = armies.getSummaryView();

		((TextView) summary.findViewById(ViewIds.hK)).setText("1");
		summary.findViewById(ViewIds.yh).performClick();

		assertEquals(10, armies.pagerAdapter.getCount());
		assertEquals("1", ((TextView) summary.findViewById(ViewIds.hK)).getText().toString());

		((TextView) summary.findViewById(ViewIds.hK)).setText("9");
		summary.findViewById(ViewIds.yh).performClick();
		assertEquals("2", ((TextView) summary.findViewById(ViewIds.hK)).getText().toString());

		((TextView) summary.findViewById(ViewIds.hK)).setText("0");
		summary.findViewById(ViewIds.yh).performClick();
		assertEquals("1", ((TextView) summary.findViewById(ViewIds.hK)).getText().toString());
	}

	@Test
	public void armyListKeepsItsPageWhenTheJumpFieldIsEmpty() throws Exception {
		PagedArmyDialog armies = armyListOnItsNextPage();
		View summary = armies.getSummaryView();

		((TextView) summary.findViewById(ViewIds.hK)).setText("");
		summary.findViewById(ViewIds.yh).performClick();

		assertEquals(2, armies.pagerAdapter.getCount());
		assertEquals("2", ((TextView) summary.findViewById(ViewIds.hK)).getText().toString());
	}

	/** The army list tab, moved on by its next-page button. */
	private static PagedArmyDialog armyListOnItsNextPage() throws Exception {
		OfficerPanel panel = open();
		panel.switchTab(3);
		PagedArmyDialog armies = (PagedArmyDialog) panel.getTab(3);
		armies.getView();
		armies.getSummaryView().findViewById(ViewIds.yl).performClick();
		return armies;
	}

	private static ArmyDetailDialog openNewGroup() throws Exception {
		OfficerPanel panel = open();
		panel.switchTab(2);
		// The tab 2 confirm button opens an empty ArmyDetailDialog for a new group.
		panel.getTab(2).getSummaryView().findViewById(ViewIds.selectConfirmButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ArmyDetailDialog);
		return (ArmyDetailDialog) PopupView.getTopPopup();
	}

	@Test
	public void aNewGroupTakesItsLeaderFromThePicker() throws Exception {
		ArmyDetailDialog group = openNewGroup();
		// de opens the officer picker, which lists only officers not serving. Bob's state 2 leaves
		// only Ann, who is then shown in rl as the leader.
		group.rootView.findViewById(ViewIds.de).performClick();
		ShadowLooper.idleMainLooper();
		SelectorDialog picker = (SelectorDialog) PopupView.getTopPopup();
		ListView list = ScreenViews.list(picker.getTab(0).getView());
		// Only Ann is free: Bob serves.
		assertEquals(1, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).performClick();

		assertEquals("Ann", ((TextView) group.rootView.findViewById(ViewIds.rl)).getText().toString());
	}

	@Test
	public void aGroupIsNotFormedWithoutALeaderAndAnotherOfficer() throws Exception {
		ArmyDetailDialog group = openNewGroup();

		// Pressing eg with no leader shows a TextPopup with the primary_officer_missing text.
		group.rootView.findViewById(ViewIds.eg).performClick();
		assertTrue(PopupManager.getCurrent() instanceof TextPopup);
		assertEquals(GameActivity.instance.getString(com.belleria.war2victory.StringIds.primary_officer_missing),
				((TextView) PopupManager.getCurrent().mainView.findViewById(ViewIds.messageText)).getText().toString());
	}

	@Test
	public void aDeployedOfficerWhoseListRecordHoldsNoKeysIsLeftOutOfTheSelectList() throws Exception {
		// Cid (id 23) is deployed: his record (block 5) has flag 1 and a key count of 0.
		session.reply(11027, "int 1", officer(73, "Cid", 23, 1).replace("byte 0", "byte 1\nint 5\nbyte 1\nint 0\nint 0"));
		OfficerPanel panel = open();
		panel.switchTab(2);
		ListView list = ScreenViews.list(panel.getTab(2).getView());

		// Cid, in state 1 with no keys in his record, gives an empty list.
		assertEquals(0, list.getAdapter().getCount());
	}
}
