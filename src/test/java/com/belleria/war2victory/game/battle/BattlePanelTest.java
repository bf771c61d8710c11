package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A battle's result: a 21001 state that the server marks over, with one side left without units,
 * finishes the battle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BattlePanelTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = new StandInServerSession(data.getRoot());
		// the main screen as the start leaves it
		Robolectric.buildActivity(GameActivityMI.class).create();
		GameActivity.instance.gameData = new MessageManager();
		MainUiManager.getInstance().ensureViews();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private ProtocolRequest battleState(int over, int round) throws Exception {
		return session.reply(21001,
				"byte " + over, "byte " + round, "byte 0", "byte 1", "byte 0",
				"string Left", "byte 10", "byte 40", "string Right",
				"byte 0", "byte 10", "byte 60", "byte 100",
				// one own unit (id 1) with 5 men on the left, nobody on the right
				"byte 1", "byte 1", "byte 5", "byte 0", "byte 0", "byte 0", "byte 0", "byte 0",
				"byte 0", "int 0");
	}

	@Test
	public void aStateMarkedOverWithAnEmptySideFinishesTheBattle() throws Exception {
		BattlePanel panel = new BattlePanel();
		battleState(0, 0);
		panel.onShow();
		assertFalse(panel.finished);

		panel.onResult(battleState(1, 1));

		assertTrue(panel.finished);
	}

	@Test
	public void anOrderReplyForAUnitTheDrawDroppedIsTaken() throws Exception {
		BattlePanel panel = new BattlePanel();
		battleState(0, 0);
		panel.onShow();
		// the focused unit's count reached 0 while its order was pending, so the draw dropped it
		panel.focusUnit = null;

		panel.onResult(session.reply(21002, "byte 2", "byte 0", "byte 0", "byte 0"));

		assertNull(panel.focusUnit);
		assertFalse(panel.finished);
	}
}
