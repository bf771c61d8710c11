package com.belleria.war2victory.game.ui.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.menu.MenuOpenAction;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.GlobalConfig;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starting a research: with nothing queued the research window opens on its requirements tab,
 * which lists the researches of 4001; picking one shows what it needs (4007), and its start
 * button, enabled only when nothing is missing, sends the research (4002); the first research of
 * type 5 asks for one of two branches first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResearchStartJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private RequirementAdapter researches;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		UiTestSupport.copyAllReplies(folder.getRoot());
		// The project's 4001 with its queue emptied: a count of 0 instead of the two queued tasks.
		List<String> lines = new ArrayList<String>();
		for (String line : Files.readAllLines(new File(folder.getRoot(), "4001.txt").toPath())) {
			if (!line.startsWith("#")) {
				lines.add(line);
			}
		}
		lines = new ArrayList<String>(lines.subList(23, lines.size()));
		lines.add(0, "int 0");
		Files.write(new File(folder.getRoot(), "4001.txt").toPath(), lines);
		ResourceManager.getInstance();
		GlobalConfig.clientBuild = 7;
		new MenuOpenAction().onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TechDialog);
		TechDialog window = (TechDialog) PopupView.getTopPopup();
		assertEquals(1, window.getSelectedIndex());
		researches = new RequirementAdapter((RequirementsTab) window.getTab(1));
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private View startButton() throws Exception {
		assertEquals(2, researches.getCount());
		researches.getItemView(0, null, null).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BuildingQueueView);
		return PopupView.getTopPopup().rootView.findViewById(ViewIds.confirmButton);
	}

	@Test
	public void aLineReboundToACoveredCostIsWhite() throws Exception {
		// Stock 450: Forging's first cost (500) is not covered, Archery's (400) is.
		ResourceManager.getInstance().stockA = 450;
		View row = researches.getItemView(0, null, null);
		researches.getItemView(1, row, null);
		assertEquals(-1, ((TextView) row.findViewById(ViewIds.requirementCount1)).getCurrentTextColor());
	}

	@Test
	public void aResearchWithNothingMissingIsStarted() throws Exception {
		// Tech 3 at level 2, needing nothing and costing nothing.
		session.write(4007,
				"string Forging", "string Better weapons.", "int 0", "int 3", "int 2", "long 900000", "byte 0",
				"int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0");
		startButton().performClick();

		PacketBuffer body = UiTestSupport.sent(4002);
		assertEquals(3, body.readInt());
		assertEquals(7, body.readInt());
	}

	@Test
	public void theFirstResearchOfTypeFiveLetsThePlayerChooseItsBranch() throws Exception {
		session.write(4007,
				"string Doctrine", "string Pick one.", "int 0", "int 5", "int 0", "long 900000", "byte 0",
				"int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0");
		startButton().performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TechInfoPanel);
		ListView branches = UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
		assertEquals(2, branches.getAdapter().getCount());

		branches.performItemClick(null, 1, 1);
		PacketBuffer body = UiTestSupport.sent(4002);
		assertEquals(5, body.readInt());
		assertEquals(1, body.readInt());
	}

	@Test
	public void aResearchWithAMissingBuildingCannotBeStarted() throws Exception {
		// Tech 3 needing Barracks at level 2 where the city has level 1.
		session.write(4007,
				"string Forging", "string Better weapons.", "int 0", "int 3", "int 2", "long 900000", "byte 0",
				"int 1", "int 2", "string Barracks", "int 1", "int 2", "int 0", "int 0", "int 0", "int 0", "int 0",
				"int 0", "int 0");
		assertFalse(startButton().isEnabled());
	}
}
