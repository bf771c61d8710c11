/*
 * Checks how an ArmyItem shows the unit count from a CityEntry. setUp opens a StandInServerSession
 * on a temporary folder, creates a GameActivityMI, gives it a new MessageManager as gameData and
 * builds the main UI views. It then updates one slot with counts of 12345, 2000000 and 0.
 */
package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.city.CityEntry;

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
 * The unit count a battle slot gets from the server: large counts are shortened, and a count of
 * none hides the slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArmyItemTest {

	/**
	 * Each test gets its own folder for the session's root, which is removed afterwards.
	 */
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

	@Test
	public void countsAreShortenedAndAnEmptyCountHidesTheSlot() {
		// Slot 0 of a fresh BattlePanel; the same entry is changed and passed to update again.
		ArmyItem slot = new ArmyItem(new BattlePanel(), 0);
		CityEntry entry = new CityEntry();
		entry.count = 12345;
		slot.update(entry);
		// 12345 is 12.345 thousand, shown with one decimal as "12.3K".
		assertEquals("12.3K", slot.countText);
		entry.count = 2000000;
		slot.update(entry);
		// A count of two million is not shown as a number.
		assertEquals("????", slot.countText);

		// The slot is made visible first, so the false check proves that the count of 0 hid it.
		slot.setVisible(true);
		entry.count = 0;
		slot.update(entry);
		assertFalse(slot.shown);
	}
}
