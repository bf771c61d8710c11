package com.belleria.war2victory.game.ui.armydeploy;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OfficerCardsFromStartTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/** 11027: name_1 has attack 16, defense 17, hp 13 with bonuses 24, 25, 26, and name_2 assists. */
	@Test
	public void theHallsCardsShowTheOfficersStatsAndAssists() throws Exception {
		GameActivityMI activity = OfficerHallFromStart.hall();
		List<String> texts = StartHarness.shownTexts(activity);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("name_1", "40", "42", "39", "name_2", "90", "92", "89")));
		// name_1's card shows its name, class, level, three stats and assistant whole inside it.
		View card = (View) UiTestSupport.findText(activity.getWindow().getDecorView(), "name_1").getParent();
		for (int id : new int[] { ViewIds.officer_name, ViewIds.officer_type_name, ViewIds.officer_level,
				ViewIds.officer_stat_1, ViewIds.officer_stat_2, ViewIds.officer_stat_3, ViewIds.assist_name_1 }) {
			FromStart.assertWhole(card.findViewById(id));
			assertTrue(FromStart.onScreen(card).contains(FromStart.onScreen(card.findViewById(id))));
		}
	}
}
