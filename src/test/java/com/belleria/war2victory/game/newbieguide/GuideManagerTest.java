package com.belleria.war2victory.game.newbieguide;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.GameActivityMI;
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
 * The newbie guide's first step: guide 1 points at an empty slot of the player's city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideManagerTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = new StandInServerSession(data.getRoot());
		Robolectric.buildActivity(GameActivityMI.class).create();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void theFirstGuidePointsAtAnEmptyCitySlot() throws Exception {
		// the city's reports (17001), which place the player's city: none yet
		session.reply(17001, "byte 0");

		assertTrue(GuideManager.createStep(1) instanceof CityMoveGuide);
	}
}
