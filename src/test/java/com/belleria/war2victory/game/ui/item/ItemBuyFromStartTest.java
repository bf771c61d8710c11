/*
 * Starts the game from the beginning on reply files edited for this test: request 8001 answers
 * with result 2, and the city reply 1005 reports 500 gold. Using North Mine by quantity then shows
 * a buy confirmation whose text is checked. Confirming it is expected to send request 7001 with
 * the item id and the count.
 */
package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ItemBuyFromStartTest {

	@After
	public void tearDown() throws Exception {
		// The condition never holds, so the harness runs the full 3000 ms, letting pending work
		// finish before reset.
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/** 8001 answered with result 2 (slot, name, id, count, unit price) and 500 gold held in 1005: North Mine's use asks to buy, and the confirm sends 7001. */
	@Test
	public void anItemUseAnsweredWithResultTwoAsksToBuy() throws Exception {
		Files.write(StartHarness.replyFile(8001).toPath(),
				Arrays.asList("status 2", "int 501", "string North Mine", "int 501", "int 3", "int 50"));
		Path city = StartHarness.replyFile(1005).toPath();
		List<String> lines = Files.readAllLines(city);
		// The line after the first "int 1" is replaced with 500, the gold the confirmation later
		// reports as held.
		lines.set(lines.indexOf("int 1") + 1, "int 500");
		Files.write(city, lines);
		GameActivityMI activity = FromStart.mainScreen();
		QuantityPage page = FromStart.click(BatchFromStartTest.northMine(activity).rootView.findViewById(ViewIds.detailExtraButton), QuantityPage.class);
		FromStart.touchControl(page.rootView.findViewById(ViewIds.quantityButton));
		FromStart.touchControl(((MessagePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h));

		// 3 units at the unit price of 50 from the 8001 reply give 150 gold.
		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity)
				.contains("Buy 3 North Mine for 150 gold? You hold 500 gold."), 10000));
		FromStart.touchControl(((MessagePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h));
		PacketBuffer sent = UiTestSupport.sent(7001);
		assertEquals(501, sent.readInt());
		assertEquals(3, sent.readInt());
	}
}
