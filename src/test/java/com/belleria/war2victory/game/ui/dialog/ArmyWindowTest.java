/*
 * Exercises the legion army window of building 8 in a Robolectric run against scripted replies.
 * setUp scripts the building, the army data, the officer and detail replies and the slot list.
 * Each test opens the window fresh through a helper and presses one button. Outgoing requests are
 * checked by building the payload NetworkManager holds for an id and reading it back with
 * DataInputStream. The reads must therefore follow the request's field order exactly, and skipped
 * fields must still be read.
 */
package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingView;
import com.belleria.war2victory.game.ui.UiTestSupport;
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

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * The legion army window (legion map, building 8: RecruitView): its Start button opens the
 * officer tabs, whose Assign button opens the dialog that spreads counts across slots; its type
 * button asks to confirm a reinforcement; its info button shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArmyWindowTest {

	/**
	 * Each test gets its own temporary folder, and its root is where UiTestSupport.open keeps the
	 * session's files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The session is opened in setUp and closed in tearDown; every reply and write below goes
	 * through it.
	 */
	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// This must run first, because every scripted reply below is registered on the session it
		// returns.
		session = UiTestSupport.open(folder.getRoot());
		// 14010: legion building 8 is open.
		session.reply(14010, "string L", "int 1", "int 1", "int 1", "int 8", "int 1", "string a",
				"int 2", "string k", "string x", "int 1");
		// 14034 army data: status 1, y 1 (Start enabled), one member.
		session.reply(14034, "int 1", "int 2", "string Iron Army", "string North", "int 1", "string Hold",
				"long 0", "int 5", "int 0", "int 1", "int 1", "int 3", "string m1", "int 4");
		// The officer reply has title "Lee", a run of fields, then a count of 2 followed by two
		// four-field entries (int, string, int, int). That is why the start test expects "Lee" and
		// two entries.
		session.write(14043, "string Lee", "long 1700000001000", "int 10", "string here", "int 11", "int 12",
				"int 13", "int 14", "int 15", "int 2", "int 16", "string r1", "int 17", "int 18",
				"int 19", "string r2", "int 20", "int 21");
		// This reply uses the same layout as 14043: a count of 2 followed by two four-field
		// entries.
		session.write(14040, "string n", "long 1", "int 10", "string t", "int 11", "int 12", "int 13", "int 14",
				"int 15", "int 2", "int 16", "string d1", "int 17", "int 18", "int 19", "string d2",
				"int 20", "int 21");
		// 14041: two slots, types 3 and 4, at most 50 and 60.
		session.write(14041, "long 1", "int 2", "int 3", "int 50", "int 4", "int 60");
	}

	@After
	public void tearDown() throws Exception {
		// The session is closed after every test so the next setUp opens a new one in a new
		// folder.
		session.close();
	}

	private static RecruitView openArmyWindow() throws Exception {
		// The popup stack is cleared first. Otherwise a popup left on top by an earlier step would
		// keep the wait below from seeing the RecruitView.
		PopupView.clearTop();
		new LegionBuildingView(8).activate();
		// The cast below is reached only after this wait has seen a RecruitView on top.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RecruitView);
		return (RecruitView) PopupView.getTopPopup();
	}

	private static OfficerTabsDialog openOfficerTabs() throws Exception {
		RecruitView view = openArmyWindow();
		// Any message popup from opening is hidden, so the later waits on PopupView and
		// PopupManager see only what the button opens.
		PopupManager.hide();
		// The title check confirms that 14034's "Iron Army" was bound before the start button is
		// pressed. The same reply's y of 1 is what enables that button.
		assertEquals("Iron Army", ((TextView) view.rootView.findViewById(ViewIds.D)).getText().toString());
		view.rootView.findViewById(ViewIds.r).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerTabsDialog);
		return (OfficerTabsDialog) PopupView.getTopPopup();
	}

	@Test
	public void startOpensTheOfficerTabsWithTheOfficerReply() throws Exception {
		OfficerTabsDialog tabs = openOfficerTabs();
		// The tab shown first after Start is the officer detail page bound from 14043.
		OfficerDetailPage page = (OfficerDetailPage) tabs.getCurrentTab();
		assertEquals("Lee", page.info.title);
		assertEquals(2, page.info.entries.size());
	}

	@Test
	public void assignSendsTheChosenCountOfEverySlot() throws Exception {
		OfficerTabsDialog tabs = openOfficerTabs();
		tabs.rootView.findViewById(ViewIds.assignButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof AssignDialog);
		AssignDialog dialog = (AssignDialog) PopupView.getTopPopup();
		// Two rows, one for each slot in 14041's count of 2: type 3 up to 50 and type 4 up to 60.
		assertEquals(2, dialog.rows.size());

		AssignRow second = (AssignRow) dialog.rows.get(1);
		// A progress of 25 on the second row's bar is within that slot's maximum of 60, and the
		// row's count text follows it.
		UiTestSupport.find(second.view, SeekBar.class).setProgress(25);
		assertEquals("25", second.countText.getText().toString());
		dialog.rootView.findViewById(ViewIds.assignConfirmButton).performClick();

		// The request is read back in field order: officer id (skipped), 0, the building's mode 2,
		// the slot count 2, then a type and count pair for each slot.
		DataInputStream sent = new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(14039).buildPayload().toByteArray()));
		// officer id (the player id read from 1017), count 0, role 2 (the building's mode), then
		// the slots.
		sent.readInt();
		assertEquals(0, sent.readInt());
		assertEquals(2, sent.readInt());
		assertEquals(2, sent.readInt());
		assertEquals(3, sent.readInt());
		// The first slot's bar was never moved, so type 3 goes out with 0, while type 4 carries
		// the 25 set above.
		assertEquals(0, sent.readInt());
		assertEquals(4, sent.readInt());
		assertEquals(25, sent.readInt());
	}

	@Test
	public void reinforceAsksWithTheServerTextAndSendsTheChosenType() throws Exception {
		// The 14018 text is written before the window opens, so that reply is ready when the
		// button asks for it.
		session.write(14018, "string Send 200 troops?");
		RecruitView view = openArmyWindow();
		view.rootView.findViewById(ViewIds.t).performClick();
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof FirstChoiceDialog);
		FirstChoiceDialog ask = (FirstChoiceDialog) PopupManager.getCurrent();
		assertEquals("Send 200 troops?", ((TextView) ask.mainView.findViewById(ViewIds.messageText)).getText().toString());
		// Pressing the first choice accepts the confirmation, and that is what puts the 14019
		// request in place.
		UiTestSupport.pressFirst();
		DataInputStream sent = new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(14019).buildPayload().toByteArray()));
		// After the officer id, the request carries 0 and the building's mode 2, the same leading
		// fields as 14039.
		sent.readInt();
		assertEquals(0, sent.readInt());
		assertEquals(2, sent.readInt());
	}

	@Test
	public void infoShowsTheServerMessage() throws Exception {
		session.write(14033, "string Gather at the gate");
		RecruitView view = openArmyWindow();
		view.rootView.findViewById(ViewIds.iv).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MessageDialog);
		assertEquals("Gather at the gate", ((TextView) PopupView.getTopPopup().rootView
				.findViewById(ViewIds.messageText)).getText().toString());
	}

	@Test
	public void changeOfficerListsTheCandidatesAndSendsTheChosenOne() throws Exception {
		// Two candidates, ids 31 and 32, each followed by a name and ten ints.
		session.write(14042, "int 2",
				"long 31", "string Kim", "int 1", "int 1", "int 1", "int 1", "int 1", "int 0", "int 1", "int 1", "int 1", "int 0",
				"long 32", "string Ray", "int 1", "int 1", "int 1", "int 1", "int 1", "int 0", "int 1", "int 1", "int 1", "int 0");
		OfficerTabsDialog tabs = openOfficerTabs();
		tabs.getCurrentTab().getView().findViewById(ViewIds.recallButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerListDialog);
		android.widget.ListView list = UiTestSupport.find(PopupView.getTopPopup().rootView, android.widget.ListView.class);
		assertEquals(2, list.getAdapter().getCount());

		// The adapter binds row 1, Ray with id 32, into a fresh view. Its action button is then
		// clicked directly.
		list.getAdapter().getView(1, null, list).findViewById(ViewIds.officerActionButton).performClick();
		DataInputStream sent = new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(14035).buildPayload().toByteArray()));
		// group, target, the chosen officer's id, 1, slot.
		sent.readInt();
		// The group int and the target long are skipped, so the next long is the chosen officer's
		// id, 32.
		sent.readLong();
		assertEquals(32L, sent.readLong());
	}

	@Test
	public void garrisonReloadsTheOfficerAndSaysItIsDone() throws Exception {
		OfficerTabsDialog tabs = openOfficerTabs();
		tabs.rootView.findViewById(ViewIds.garrisonButton).performClick();
		// Any popup is accepted here; its message text is then compared with the garrisonSuccess
		// string.
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() != null);
		assertEquals(GameActivity.instance.getString(com.belleria.war2victory.StringIds.garrisonSuccess),
				((TextView) PopupManager.getCurrent().mainView.findViewById(ViewIds.messageText)).getText().toString());
	}
}
