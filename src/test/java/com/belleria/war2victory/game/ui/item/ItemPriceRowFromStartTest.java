/*
 * Starts the game on an 8005 reply edited so that North Mine's value is 0. It opens the army menu
 * by touch, picks North Mine, and checks that the detail shows the name but not the price.
 */
package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ItemPriceRowFromStartTest {

	@After
	public void tearDown() throws Exception {
		// The condition is never true, so the harness runs its whole 3000 ms before reset clears
		// it for the next test.
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/** North Mine valued 0 in this run's 8005: its detail hides the price row with its price. */
	@Test
	public void anItemWithoutValueShowsNoPrice() throws Exception {
		Path items = StartHarness.replyFile(8005).toPath();
		List<String> lines = Files.readAllLines(items);
		// In the 8005 records built in the other tests, the icon string is followed by the value
		// int, so replacing the line after "string mine" with "int 0" gives North Mine a value of
		// 0.
		lines.set(lines.indexOf("string mine") + 1, "int 0");
		Files.write(items, lines);
		GameActivityMI activity = FromStart.mainScreen();
		FromStart.touch(MainUiManager.getInstance().menu.getItemView(ArmyMenuItem.selectedIndex));
		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("North Mine"), 20000));
		OfficerHallFromStart.click(activity, "North Mine");

		assertTrue(PopupView.getTopPopup() instanceof ItemDetailDialog);
		assertTrue(PopupView.getTopPopup().rootView.findViewById(ViewIds.detailNameText).isShown());
		// isShown is false if the view or any of its ancestors is not visible, so this holds
		// whether the price text or its whole row is hidden.
		assertFalse(PopupView.getTopPopup().rootView.findViewById(ViewIds.detailPriceText).isShown());
	}
}
