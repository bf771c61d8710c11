package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BatchFromStartTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/** The main menu's army item lists 8005; North Mine's detail opens its batch use. */
	@Test
	public void theBatchWindowNamesItsItem() throws Exception {
		GameActivityMI activity = StartHarness.mainScreen();
		new ArmyMenuItem(activity).onSelect();
		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("North Mine"), 20000));
		OfficerHallFromStart.click(activity, "North Mine");
		assertTrue(PopupView.getTopPopup() instanceof ItemDetailDialog);
		FromStart.idle(500);
		FromStart.touchControl(PopupView.getTopPopup().rootView.findViewById(ViewIds.detailUseButton));

		assertTrue(PopupView.getTopPopup() instanceof BatchDialog);
		assertEquals("North Mine",
				((TextView) PopupView.getTopPopup().rootView.findViewById(ViewIds.itemName)).getText().toString());
	}
}
