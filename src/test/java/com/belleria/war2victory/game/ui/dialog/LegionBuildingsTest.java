/*
 * Opens the windows of the legion map's buildings by activating a LegionBuildingView for a
 * building number, then checks which popup appears and how many rows it lists. setUp opens a
 * session over a temporary folder, copies reply files, queues the 1017, 5001 and 14010 replies and
 * clears the popup stack. Each test waits with idleUntil, since a window appears only after its
 * reply is read.
 */
package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;

import com.belleria.war2victory.game.legionbuilding.LegionBuildingView;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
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
 * The legion map's buildings (main screen, legion map: a tap on a building) and the windows they
 * open here: the troop count pages, the tasks and army records, and the member records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegionBuildingsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Copied reply files serve the lists; 1017 and 5001 are also queued from their stub
		// replies.
		UiTestSupport.copyReplies(folder.getRoot(), 1017, 5001, 5032, 14001, 5013);
		session.reply(1017, UiTestSupport.stubReply(1017));
		session.reply(5001, UiTestSupport.stubReply(5001));
		// 14010: buildings 2, 3 and 5 are open.
		session.reply(14010, "string L", "int 1", "int 1", "int 3", "int 2", "int 1", "string a",
				"int 3", "int 1", "string b", "int 5", "int 1", "string c", "int 2", "string k", "string x", "int 1");
		// Clears popups left from start-up so each test's instanceof wait matches only the window
		// its building opens.
		PopupView.clearTop();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void troopPagesShowThePageAndPlusAsksForTheNext() throws Exception {
		// 5014: page 2 of 4, two entries.
		session.write(5014, "int 2", "int 4", "byte 2",
				"long 1", "byte 1", "string s1", "string t1", "long 2",
				"long 3", "byte 1", "string s2", "string t2", "long 4");
		// Building 3 opens the troop pages, which read the 5014 reply written just above.
		new LegionBuildingView(3).activate();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TroopCountDialog);
		TroopCountDialog dialog = (TroopCountDialog) PopupView.getTopPopup();
		// The count button shows the current page, 2, taken from the reply's first int.
		assertEquals("2", dialog.countButton.getText().toString());
		assertEquals(2, new CountListAdapter(dialog).getCount());

		// Plus asks for the next page: byte index 7 of the rebuilt 5014 payload goes from 2 to 3.
		dialog.increaseButton.performClick();
		byte[] sent = NetworkManager.getInstance().createRequest(5014).buildPayload().toByteArray();
		assertEquals(3, sent[7]);
	}

	@Test
	public void tasksAndArmyRecordsOpenOnTheTaskList() throws Exception {
		// Building 5 opens a TabbedDialog; the second wait covers the first tab building its list,
		// which then holds two rows.
		new LegionBuildingView(5).activate();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TabbedDialog);
		TabbedDialog window = (TabbedDialog) PopupView.getTopPopup();
		UiTestSupport.idleUntil(() -> UiTestSupport.find(window.getCurrentTab().getView(), ListView.class) != null);
		assertEquals(2, UiTestSupport.find(window.getCurrentTab().getView(), ListView.class).getAdapter().getCount());
	}

	@Test
	public void memberRecordsListTheRanking() throws Exception {
		// Building 2 opens RecordPage, whose first tab lists the two rows of the copied replies
		// once its list is built.
		new LegionBuildingView(2).activate();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RecordPage);
		RecordPage window = (RecordPage) PopupView.getTopPopup();
		UiTestSupport.idleUntil(() -> UiTestSupport.find(window.getCurrentTab().getView(), ListView.class) != null);
		assertEquals(2, UiTestSupport.find(window.getCurrentTab().getView(), ListView.class).getAdapter().getCount());
	}
}
