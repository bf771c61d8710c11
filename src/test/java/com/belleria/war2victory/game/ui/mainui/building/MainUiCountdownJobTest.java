package com.belleria.war2victory.game.ui.mainui.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.core.net.tech.FinishTechRequest;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.e.a.report.ReportAckProtocol;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main UI's countdown rows (research and building timers beside the city): a research row's
 * button finishes it in its last five minutes (4008) and asks the alliance for help before that
 * (5048), once: while the help runs (state 1) the button is off; a building row's button
 * finishes an upgrade in its last five minutes (17013).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainUiCountdownJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	/** The panel is one instance built once, so the rows of the first main UI stay its rows. */
	private static CityCountdownViewGroup rows;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		UiTestSupport.copyAllReplies(folder.getRoot());
		GlobalConfig.lastSyncTime = 5L;
		if (rows == null) {
			View mainUi = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds.main_ui, null);
			CityBuildingPanel.getInstance().init(GameActivity.instance, mainUi);
			rows = (CityCountdownViewGroup) mainUi.findViewById(ViewIds.city_countdown_group);
		}
		// A building row an earlier test added would come first.
		CityBuildingPanel.getInstance().clearAll();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private View addResearch(long remaining) {
		return addResearch(remaining, 0);
	}

	private View addResearch(long remaining, int state) {
		QueueTask task = new QueueTask();
		task.state = state;
		task.queueId = 77L;
		task.name = "Archery";
		task.remainingTime = remaining;
		task.totalTime = 600000L;
		CityBuildingPanel.getInstance().addTechEntry(task);
		return rows.getChildAt(0).findViewById(ViewIds.countdown_item_action);
	}

	@Test
	public void aResearchInItsLastMinutesIsFinishedAndLeavesTheRows() throws Exception {
		addResearch(200000L).performClick();

		assertEquals(77L, ((FinishTechRequest) NetworkManager.getInstance().createRequest(4008)).queueId);
		UiTestSupport.idleUntil(() -> rows.getEntryCount() == 0);
	}

	@Test
	public void aLongerResearchAsksTheAllianceForHelp() throws Exception {
		addResearch(500000L).performClick();

		PacketBuffer body = UiTestSupport.sent(5048);
		assertEquals(5L, body.readLong());
	}

	@Test
	public void aResearchAlreadyHelpedCannotAskAgain() throws Exception {
		assertFalse(addResearch(500000L, 1).isEnabled());
	}

	@Test
	public void aBuildingUpgradeInItsLastMinutesIsFinished() throws Exception {
		ResourceManager.getInstance();
		CityBuilding building = new CityBuilding(1, null, 0, 0, 2);
		building.data.recordId = 9;
		building.data.itemId = 3;
		building.data.state = 1;
		building.data.endTime = 100000L;
		CityBuildingPanel.getInstance().addBuildEntry(building);
		// Rows are sorted by the time left, so the building comes first.
		rows.getChildAt(0).findViewById(ViewIds.countdown_item_action).performClick();
		assertEquals(9L, ((ReportAckProtocol) NetworkManager.getInstance().createRequest(17013)).reportId);
	}
}
