package com.belleria.war2victory.game.ui.march;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.panel.task.ItemUseTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MarchGroupBonusFromStartTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/**
	 * A player tile's march command opens the march panel; the officer picked for it, name_1, adds
	 * its points and is in a group whose bonus (11027: 10 percent) adds to the march's power.
	 */
	@Test
	public void anOfficersGroupBonusAddsToTheMarchsPower() throws Exception {
		// A player tile whose commands hold the march (1).
		Files.write(StartHarness.replyFile(15002).toPath(), Arrays.asList(
				"int 1", "byte 0", "byte 0", "string Ann", "long 42", "string north", "long 100", "long 200",
				"string ann.png", "int 12", "byte 0", "byte 1", "byte 0", "byte 0", "byte 0", "byte 0", "int 1"));
		// The shipped 1017 gives level 10, which the client keeps as the nation (GlobalConfig.clientBuild)
		// whose troop table (3007: 0 or 1) the march reads (the reply data's issue): this run's copy
		// gives 0.
		List<String> player = Files.readAllLines(StartHarness.replyFile(1017).toPath());
		player.set(player.indexOf("# level = message.readInt();") + 1, "int 0");
		Files.write(StartHarness.replyFile(1017).toPath(), player);
		GameActivityMI activity = StartHarness.mainScreen();
		// The stand-in city has no barracks (13), whose level the march's power counts: its second
		// slot is made one at level 3, and its first the building 20 the panel also reads.
		((CityBuilding) activity.getGameState().getCityLayer().items[0]).data.itemId = 20;
		CityBuilding barracks = (CityBuilding) activity.getGameState().getCityLayer().items[1];
		barracks.data.itemId = 13;
		barracks.data.level = 3;
		new ItemUseTask(7, 9, null).onFailure();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TileInfoView, 20000));
		FromStart.touchControl(PopupView.getTopPopup().rootView.findViewById(ViewIds.commandButton1));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof MarchPanel, 20000));
		MarchPanel march = (MarchPanel) PopupView.getTopPopup();
		int before = Integer.parseInt(march.powerLabel.getText().toString());

		FromStart.touchControl(march.portraitView);
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof OfficerPanel, 20000));
		// name_1, whose group record the panel tags as assigned, is on the Assigned page (the
		// second tab) alone, with his level and three values whole in his cell.
		OfficerPanel officers = (OfficerPanel) PopupView.getTopPopup();
		FromStart.touch(officers.getTabContainer().getChildAt(1));
		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("Officer: name_1 "), 20000));
		MarchOfficerAndCountsFromStartTest.wholeInCell(officers.rootView, "Officer: name_1 ", "Lv. 11", "40", "42", "39");
		assertFalse(StartHarness.shownTexts(activity).contains("name_2 "));
		OfficerHallFromStart.click(activity, "Officer: name_1 ");

		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == march, 20000));
		// name_1's points (11027's third stat and its bonus, 13 + 26) add 100 each, with the panel's
		// 5 percent; the group's 10 percent counts them too.
		assertEquals(before + 3900 * 105 / 100 + 33900 * 10 / 100, Integer.parseInt(march.powerLabel.getText().toString()));
	}
}
