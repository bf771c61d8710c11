/*
 * Drives the march panel against a scripted server session under Robolectric. Each test opens the
 * panel for tile (16, 18) through DispatchHandler.open and changes one part of the order, either
 * on the panel or in a sub-dialog it opens. It then clicks send and reads back the PlayerStats of
 * the 19003 request. setUp runs in a fixed order: the city screen and its two building slots, then
 * TickScheduler on the main thread, then the copied replies loaded 2001 before 2026, and last the
 * 19009 unit counts the troop sliders read.
 */
package com.belleria.war2victory.game.ui.march;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.e.a.battle.TroopsSync;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.model.PlayerStats;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.timer.TickScheduler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The march panel (a map tile's or a city's action buttons, DispatchHandler.open): troops, the
 * officer, a treasure, the carried resources and the range settings go into the 19003 order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarchPanelTest {

	/**
	 * A fresh folder for each test holds the copied reply files, which load reads by id as
	 * <id>.txt.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in setUp and closed in tearDown; tests script replies on it before the click that
	 * needs them.
	 */
	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// The city screen has to exist before its layer's items are edited below.
		ScreenViews.cityScreen();
		// The buildings whose levels the panel reads (20 and 13) stand in the city.
		GameActivity.instance.getGameState().getCityLayer().items[0].data.itemId = 20;
		GameActivity.instance.getGameState().getCityLayer().items[1].data.itemId = 13;
		// The city reply starts the resource ticks, which need the main thread.
		TickScheduler.getInstance();
		// Copies these reply files into the folder; only 2001 and 2026 are loaded here, and
		// aTreasureOutOfStockIsBoughtBeforeItGoes loads 8018 itself after rewriting it.
		UiTestSupport.copyReplies(folder.getRoot(), 2001, 2026, 3007, 19001, 19005, 8018, 11027, 7001);
		load(2001);
		load(2026);
		// The player's own city is the first of the 2001 list, at (13, 14).
		GlobalConfig.lastSyncTime = 1001;
		// Units of types 1 (up to 11) and 2 (up to 12).
		session.write(19009, "int 2", "int 1", "int 11", "int 2", "int 12");
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Hands the file's lines to the session as the reply for id, one typed value per line as in
	 * "int 2"; the file must have been copied first or readAllLines throws.
	 */
	private void load(int id) throws Exception {
		session.reply(id, Files.readAllLines(new File(folder.getRoot(), id + ".txt").toPath()).toArray(new String[0]));
	}

	/**
	 * Waits for a MarchPanel that differs from the popup on top before the call, so a panel left
	 * from an earlier open can't end the wait early.
	 */
	private static MarchPanel open(int mode) throws Exception {
		PopupView before = PopupView.getTopPopup();
		DispatchHandler.open(null, (byte) mode, 16, 18);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MarchPanel && PopupView.getTopPopup() != before);
		return (MarchPanel) PopupView.getTopPopup();
	}

	/**
	 * Runs the main looper once so that a dialog opened by the last click is shown, then returns
	 * the top popup for the caller to cast.
	 */
	private static PopupView top() {
		ShadowLooper.idleMainLooper();
		return PopupView.getTopPopup();
	}

	/**
	 * The 19003 request is read after the send click has filled it, so every change to the panel
	 * has to be made before this call.
	 */
	private static PlayerStats send(MarchPanel panel) {
		panel.rootView.findViewById(ViewIds.iK).performClick();
		return ((TroopsSync) NetworkManager.getInstance().createRequest(19003)).stats;
	}

	@Test
	public void marchFromATileSendsTheTargetAndTheChosenTroops() throws Exception {
		// Mode 4 is the tile march, and each of the two 19009 unit types gets a slot.
		MarchPanel panel = open(4);
		assertEquals(2, panel.slotSparse.size());
		((TroopSlot) panel.slotSparse.get(2)).slider.setValue(7);

		PlayerStats sent = send(panel);

		// The mode and target go out as given to open: 4 in mode, 16 in hp and 18 in attack.
		assertEquals(4, sent.mode);
		assertEquals(16, sent.hp);
		assertEquals(18, sent.attack);
		// No officer was picked, so stamp stays at -1.
		assertEquals(-1L, sent.stamp);
		// payload[0] holds type 2 and slots[0] its 7 troops, so the untouched type 1 does not come
		// ahead of it.
		assertEquals(2, sent.payload[0]);
		assertEquals(7, sent.slots[0]);
		// Sending ends with a PopupManager popup once the looper has run.
		UiTestSupport.idleUntil(() -> PopupManager.isShown());
	}

	@Test
	public void attackWaitsForAnOfficerAndSendsTheChosenOne() throws Exception {
		// Mode 2 needs an officer, so the send button starts disabled.
		MarchPanel panel = open(2);
		View sendButton = panel.rootView.findViewById(ViewIds.iK);
		assertFalse(sendButton.isEnabled());

		// The portrait opens the officer panel, whose first tab lists unassigned officers.
		panel.portraitView.performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerPanel);
		UnassignedOfficerPage officers = (UnassignedOfficerPage) ((OfficerPanel) PopupView.getTopPopup()).getTab(0);
		// getView builds the page, so its adapter is filled before it is counted.
		officers.getView();
		// 11027: name_2 and name_60 (no record); name_1 (id 15), with his group record, is on the Assigned page.
		assertEquals(2, officers.adapter.getCount());
		OfficerInfo first = (OfficerInfo) officers.adapter.getItem(0);
		// Picking a row sets that officer on the march panel, which enables sending and shows the
		// officer's name.
		officers.adapter.getItemView(0, null, null).performClick();

		assertTrue(sendButton.isEnabled());
		assertEquals(first.name, panel.nameLabel.getText().toString());
		// The chosen officer's id goes out in stamp in place of the -1 of a march without an
		// officer.
		assertEquals(first.id, send(panel).stamp);
	}

	@Test
	public void aTreasureInStockGoesWithTheMarch() throws Exception {
		MarchPanel panel = open(4);
		// The db button opens the treasure list built from the 8018 reply.
		panel.rootView.findViewById(ViewIds.db).performClick();
		ItemListDialog treasures = (ItemListDialog) top();
		// 8018: 北方要塞 (id 4101, 3 in stock) and River Camp.
		View rows = treasures.rootView.findViewById(ViewIds.treasureListContainer);
		assertEquals(2, ((android.view.ViewGroup) rows).getChildCount());
		((android.view.ViewGroup) rows).getChildAt(0).findViewById(ViewIds.treasureUseButton).performClick();

		// A treasure in stock is set at once, without a purchase prompt, and its id goes out in
		// levelC.
		assertEquals("北方要塞", panel.marshalName.getText().toString());
		assertEquals(4101, send(panel).levelC);
	}

	@Test
	public void aTreasureOutOfStockIsBoughtBeforeItGoes() throws Exception {
		// Written and then loaded, so the list holds only Banner, id 4101, which this test treats
		// as out of stock.
		session.write(8018, "int 1", "int 4101", "int 1", "string Banner", "string A war banner", "int 5", "int 10",
				"int 1", "int 0", "int 0", "int 9");
		load(8018);
		MarchPanel panel = open(4);
		panel.rootView.findViewById(ViewIds.db).performClick();
		ItemListDialog treasures = (ItemListDialog) top();
		((android.view.ViewGroup) treasures.rootView.findViewById(ViewIds.treasureListContainer)).getChildAt(0)
				.findViewById(ViewIds.treasureUseButton).performClick();
		// Using it asks for a purchase confirm instead of setting the treasure.
		assertTrue(PopupManager.getCurrent() instanceof ConfirmDialog);

		// The name shows only after the purchase is handled, so the test idles until it appears.
		UiTestSupport.pressFirst();

		UiTestSupport.idleUntil(() -> "Banner".equals(panel.marshalName.getText().toString()));
	}

	@Test
	public void carriedResourcesAreHeldToTheLoadAndSent() throws Exception {
		// A full food bonus (mapHeight 100): the march costs 1 food, so the troops' load is left.
		session.write(19001, "short 0", "short 0", "short 100", "short 0", "short 0", "short 0", "byte 0", "long 0",
				"string t", "string s");
		MarchPanel panel = open(4);
		((TroopSlot) panel.slotSparse.get(1)).slider.setValue(5);
		// remaining is the load the 5 type-1 troops carry after the march cost, and the allocation
		// sliders are capped to it.
		int load = panel.remaining;
		// iI opens the allocation of carried resources.
		panel.rootView.findViewById(ViewIds.iI).performClick();
		AllocationPanel resources = (AllocationPanel) top();

		// More than the load left is held back to it.
		resources.firstSeekBar.setValue(load + 5);
		assertEquals(load, resources.firstSeekBar.getValue());
		resources.rootView.findViewById(ViewIds.allocation_confirm_button).performClick();

		// After the confirm, the first resource goes out in gold at the capped amount.
		assertEquals(load, send(panel).gold);
	}

	@Test
	public void aSiegeMarchSendsItsRangeSettings() throws Exception {
		MarchPanel panel = open(5);
		// iH opens the range settings.
		panel.rootView.findViewById(ViewIds.iH).performClick();
		RangeSettingsPanel range = (RangeSettingsPanel) top();
		range.firstSeekBar.setValue(40);
		range.secondSeekBar.setValue(6);
		range.rootView.findViewById(ViewIds.range_apply_button).performClick();

		PlayerStats sent = send(panel);
		// Opened in mode 5, the siege march still sends mode 2.
		assertEquals(2, sent.mode);
		// The first seek bar goes out in levelB and the second in levelA.
		assertEquals(40, sent.levelB);
		assertEquals(6, sent.levelA);
	}

	@Test
	public void theEstimateShowsThePowerBreakdown() throws Exception {
		// Level 3 of building 13 gives 3 soldier ranks.
		GameActivity.instance.getGameState().getCityLayer().items[1].data.level = 3;
		MarchPanel panel = open(4);

		// dj opens the resource estimate.
		panel.rootView.findViewById(ViewIds.dj).performClick();

		ResourceEstimateDialog estimate = (ResourceEstimateDialog) top();
		// With building 13 at level 3, Fn shows the total of 30000.
		assertEquals("30000", ((TextView) estimate.rootView.findViewById(ViewIds.Fn)).getText().toString());
	}
}
