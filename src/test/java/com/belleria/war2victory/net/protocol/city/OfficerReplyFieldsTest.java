/*
 * Each test serves officer replies from a temporary folder, opens the screen that shows them and
 * checks the texts on its views. ScreenViews.open starts the session in setUp. ScreenViews.fetch
 * and UiTestSupport.copyReplies supply the other replies a screen asks for, and session.reply or
 * session.write set the reply under test before that screen is shown. Screens are found through
 * PopupView.getTopPopup after idling until the expected popup class is on top, and tearDown closes
 * the session.
 */
package com.belleria.war2victory.net.protocol.city;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingView;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.armydeploy.OfficerPanel;
import com.belleria.war2victory.game.ui.armydeploy.RecruitAdapter;
import com.belleria.war2victory.game.ui.armydeploy.RecruitPanel;
import com.belleria.war2victory.game.ui.officer.OfficerListPanel;
import com.belleria.war2victory.game.ui.officer.OfficerMainPanel;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.officerlist.OfficerDetailDialog;
import com.belleria.war2victory.game.ui.officerlist.OfficerPanelDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.handler.ResponseHandler;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;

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

/**
 * The officer replies (11002 record, 11001 hire list, 11027 officers' hall list) show on their
 * screens the stats they carry: the officer tab of ArmyTabDialog and its points dialog (repair
 * icon), the officer pager of the officer building, the recruit tab of the officers' hall; and the
 * legion officer hall's rows (14021) and its assignment list (14022).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfficerReplyFieldsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = ScreenViews.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void officerTabAndPointsDialogShowTheRecordsStats() throws Exception {
		// The replies the tab dialog needs besides 11002 are put in place before the record itself
		// is requested.
		ScreenViews.fetch(folder.getRoot(), 11042, 1005, 2026, 8005);
		UiTestSupport.copyReplies(folder.getRoot(), 8007, 11009, 11027, 12001);
		// Stat bases 102..112 (their bonuses 1..6 come after the rank).
		session.reply(11002, "long 300", "int 0", "string Ann", "int 12", "int 1", "int 0", "int 0", "int 0",
				"int 102", "int 104", "int 106", "int 0", "int 0", "int 0", "int 108", "int 110", "int 112",
				"int 0", "int 0", "int 1", "short 1", "short 2", "short 3", "short 4", "short 5", "short 6",
				"byte 0", "int 0");
		ArmyTabDialog tabs = new ArmyTabDialog(GameActivity.instance, null, false, 0);
		// The dialog is shown at once, so tab 0's view can be read right after.
		tabs.showNow();
		View tab = tabs.getTab(0).getView();
		List<String> texts = UiTestSupport.texts(tab);
		// The tab is checked for five of the bases; 112 is checked only in the points dialog
		// opened below.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("102", "104", "106", "108", "110")));

		// Clicking the repair icon opens the points dialog as the new top popup, where the last
		// three bases must appear.
		tab.findViewById(ViewIds.repairIcon).performClick();
		texts = UiTestSupport.texts(PopupView.getTopPopup());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("108", "110", "112")));
	}

	@Test
	public void hireDetailShowsSpeedAndCostAndTheHireNeedsTheCost() throws Exception {
		// The hire list is read against the first city-layer item, so the test needs at least one
		// item there and sets its itemId to 9 first.
		GameActivity.instance.getGameState().getCityLayer().items[0].data.itemId = 9;
		UiTestSupport.copyReplies(folder.getRoot(), 8005, 2026, 11004);
		// Written rather than replied, because the 11001 reply must go to a ResponseHandler, which
		// opens the OfficerPanelDialog; Ann's last two ints, 77 and 88, are what her detail must
		// show.
		session.write(11001, "int 0", "int 2",
				"long 71", "string Ann", "int 1", "int 5", "int 30", "int 40", "int 1", "int 7", "int 8", "int 9", "int 77", "int 88",
				"long 72", "string Bob", "int 1", "int 6", "int 31", "int 41", "int 2", "int 7", "int 8", "int 9", "int 10", "int 0");
		NetworkManager.getInstance().sendByIds(new ResponseHandler(), 11001);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerPanelDialog);
		// With stockE at 50, the detail's action button is expected to be disabled.
		ResourceManager.getInstance().stockE = 50;
		OfficerPanelDialog panel = (OfficerPanelDialog) PopupView.getTopPopup();

		panel.getPagerView().openDetail(0);
		OfficerDetailDialog detail = (OfficerDetailDialog) PopupView.getTopPopup();
		assertTrue(UiTestSupport.texts(detail).toString(), UiTestSupport.texts(detail).containsAll(Arrays.asList("77", "88")));
		assertFalse(detail.getActionButton().isEnabled());
	}

	@Test
	public void hallRecruitRowAddsTheBonuses() throws Exception {
		ScreenViews.cityScreen();
		// Ann: hp 40, attack 50, defense 60, bonuses 5, 6, 7.
		session.reply(11027, "int 1", "long 71", "string Ann", "int 5", "int 9", "int 30", "int 40", "int 1",
				"int 21", "int 50", "int 60", "int 0", "int 0", "int 70", "int 0", "int 3",
				"short 5", "short 6", "short 7", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "byte 0");
		UiTestSupport.copyReplies(folder.getRoot(), 11045, 11010, 11039);
		// The cached 11027 request, already filled by session.reply, is handed to ResponseHandler
		// as if its reply had just come in; the wait below expects an OfficerPanel on top.
		new ResponseHandler().onResult(NetworkManager.getInstance().createRequest(11027));
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerPanel);
		OfficerPanel hall = (OfficerPanel) PopupView.getTopPopup();
		hall.switchTab(1);
		RecruitPanel recruits = (RecruitPanel) hall.getTab(1);
		// The tab's view is built before an adapter row is made from the panel.
		recruits.getView();

		// Each stat shows with its bonus added: attack 50 + 5 = 55, defense 60 + 6 = 66, hp 40 + 7
		// = 47.
		List<String> row = UiTestSupport.texts(new RecruitAdapter(recruits).getItemView(0, null, null));
		assertTrue(row.toString(), row.containsAll(Arrays.asList("55", "66", "47")));
	}

	@Test
	public void legionHallRowsShowTheLevelAndTheAssignmentListTheStats() throws Exception {
		UiTestSupport.copyReplies(folder.getRoot(), 1005, 2026, 11002, 11042);
		session.reply(14008, "int 5");
		session.reply(14010, "string Legion", "int 1", "int 1", "int 1", "int 7", "int 1", "string Hall",
				"int 4", "string none");
		// Ten longs, a count of 1, then one member: id, name, eight ints, a long and an int; the
		// row must read " lv.2", and 2 appears here only as the second int after the name.
		session.reply(14021, "long 100", "long 900", "long 200", "long 800", "long 300", "long 700",
				"long 400", "long 600", "long 500", "long 550", "int 1",
				"long 81", "string Ann", "int 1", "int 2", "int 3", "int 4", "int 5", "int 6", "int 7", "int 8", "long 0", "int 9");
		new LegionBuildingView(7).activate();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerMainPanel);
		OfficerMainPanel hall = (OfficerMainPanel) PopupView.getTopPopup();
		ListView members = ScreenViews.list(hall.getTab(1).getView());
		assertTrue(UiTestSupport.texts(members.getAdapter().getView(0, null, members)).contains(" lv.2"));

		// Rank 1, level 2, attack 7, defense 8, speed 11.
		session.reply(14022, "int 1", "long 91", "string Cid", "int 1", "int 2", "int 3", "int 4", "int 5", "int 6",
				"int 7", "int 8", "int 9", "int 10", "int 11", "int 0");
		// The hall's second tab is passed as the callback; it is written out in full because the
		// imported OfficerPanel is a different class. The wait below expects it to open an
		// OfficerListPanel.
		NetworkManager.getInstance().sendByIds((com.belleria.war2victory.game.ui.officer.OfficerPanel) hall.getTab(1), 14022);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerListPanel);
		ListView list = ScreenViews.list(PopupView.getTopPopup());
		List<String> row = UiTestSupport.texts(list.getAdapter().getView(0, null, list));
		// Level, attack, defense and speed from the 14022 reply all show in the one row.
		assertTrue(row.toString(), row.containsAll(Arrays.asList(" lv.2", "7", "8", "11")));
	}
}
