package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.socket.tcp.client.io.PacketBuffer;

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

	/** North Mine carries 8005's sub-block: its Use opens its training with a cell per sub-item, and Train sends 8001. */
	@Test
	public void aTrainingItemsUseOpensItsTraining() throws Exception {
		GameActivityMI activity = FromStart.mainScreen();
		FromStart.menuItem(ArmyMenuItem.selectedIndex, RewardDialog.class);
		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("North Mine"), 20000));
		OfficerHallFromStart.click(activity, "North Mine");
		FromStart.touchControl(FromStart.await(ItemDetailDialog.class).rootView.findViewById(ViewIds.detailActionButton));

		TrainingPanel training = FromStart.await(TrainingPanel.class);
		// The row's leading spacer, then Iron seam's and Deep shaft's cells.
		assertEquals(3, ((ViewGroup) ((ViewGroup) training.rootView.findViewById(ViewIds.by)).getChildAt(0)).getChildCount());
		// Its confirm asks with the count, the item, the price and the gold held.
		assertTrue(StartHarness.runUntil(() -> training.loadingView.initialized, 20000));
		FromStart.touchControl(training.rootView.findViewById(ViewIds.bC));
		assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof ConfirmDialog, 10000));
		assertTrue(StartHarness.shownTexts(activity).stream()
				.anyMatch(t -> t.matches("Buy 1 .+ for \\d+ gold\\? You hold \\d+ gold\\.")));
		FromStart.touchControl(((ConfirmDialog) PopupManager.getCurrent()).getSecondButton().findViewById(ViewIds.h));
		FromStart.touchControl(training.rootView.findViewById(ViewIds.bD));
		PacketBuffer sent = UiTestSupport.sent(8001);
		assertEquals(501, sent.readInt());
		assertEquals(1, sent.readInt());
	}
}
