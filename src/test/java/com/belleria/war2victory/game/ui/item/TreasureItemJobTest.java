/*
 * Serves one page of list 12005 holding two treasure items, opens the army menu item's window on
 * its third tab and taps the first row, so each test starts on item 71's detail. Each test queues
 * the replies it needs on the session and clicks one detail button. It then reads back the request
 * payload that the click filled and waits for text from the reply in the popup that follows. The
 * session is closed after each test.
 */
package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A treasure item's detail (main menu's army item, third tab, a row of the 12005 list): it shows
 * the item's text; its commander button asks 12010 and opens the commander, who is registered
 * through 12011; its owner button asks 12007 and shows the owner, whose button exchanges the item
 * through 12008; its reward button opens the item's reward, claimed through 12009.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreasureItemJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private ItemDetailDialog detail;

	@Before
	public void setUp() throws Exception {
		// Copies every reply file into this test's temporary folder before opening the session on
		// it.
		UiTestSupport.copyAllReplies(folder.getRoot());
		session = UiTestSupport.open(folder.getRoot());
		// Clears the top popup, so the popup checks below see only what this setup opens.
		PopupView.clearTop();
		// Made on the main thread, as the running program does before any 2026 reply.
		ResourceManager.getInstance();
		// Page 1 (rank 1, total 2), version 7, two treasure items of rarity 2 and 3.
		session.reply(12005, "int 1", "int 1", "int 2", "int 7", "int 2",
				"int 71", "int 1", "string Jade seal", "string o", "string t", "int 3", "byte 2", "int 1",
				"string An old seal", "byte 0",
				"int 72", "int 1", "string Iron key", "string o", "string t", "int 3", "byte 3", "int 1",
				"string A heavy key", "byte 0",
				"string token");
		new ArmyMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RewardDialog);
		RewardDialog window = (RewardDialog) PopupView.getTopPopup();
		window.switchTab(2);
		RecruitDialog treasures = (RecruitDialog) window.getTab(2);
		// Waits until both items, 71 and 72, are listed; a fresh adapter is built from the tab's
		// owner on each poll.
		UiTestSupport.idleUntil(() -> new TroopListAdapter(treasures.getOwner()).getCount() == 2);
		// Row 0 is item 71, the Jade seal, whose text is An old seal; clicking the built row view
		// puts its detail on top.
		new TroopListAdapter(treasures.getOwner()).getItemView(0, null, null).performClick();
		detail = (ItemDetailDialog) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Builds the payload of the request with this id again and wraps it, so the test reads its
	 * fields in the order they were written.
	 */
	private static PacketBuffer sent(int id) {
		return new PacketBuffer(NetworkManager.getInstance().createRequest(id).buildPayload().toByteArray());
	}

	/**
	 * Depth-first search that returns the first Button with the id; a view sharing the id that is
	 * not a Button is passed over.
	 */
	private static Button button(View view, int id) {
		if (view instanceof Button && view.getId() == id) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = button(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static boolean popupSays(String text) {
		// Joins the popup texts with line breaks; returns false while no popup is current.
		return PopupManager.getCurrent() != null && String.join("\n", UiTestSupport.popupTexts()).contains(text);
	}

	@Test
	public void itsCommanderIsCalledUpAndRegistered() throws Exception {
		assertTrue(UiTestSupport.texts(detail).contains("An old seal"));
		session.reply(12010, "string Ann", "string Guard captain", "string p", "byte 2");
		session.reply(12011, "string Ann", "string Guard captain", "string North");

		detail.rootView.findViewById(ViewIds.detailClaimButton).performClick();
		PacketBuffer asked = sent(12010);
		// 71 is the item's id and 2 its rarity, both taken from the first item of the 12005 reply.
		assertEquals(71L, asked.readLong());
		assertEquals(2, asked.readByte());
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DetailPage);
		assertTrue(UiTestSupport.texts(PopupView.getTopPopup()).contains("Ann"));

		// The footer's button (the title bar holds an image under the same id).
		button(PopupView.getTopPopup().rootView, ViewIds.detailButton).performClick();
		UiTestSupport.pressFirst();

		PacketBuffer registered = sent(12011);
		assertEquals(71L, registered.readLong());
		assertEquals(2, registered.readByte());
		// North appears only in the 12011 reply, so seeing it shows that the registration's answer
		// reached the screen.
		UiTestSupport.idleUntil(() -> popupSays("North"));
	}

	@Test
	public void itsOwnerIsLookedUpAndItIsExchanged() throws Exception {
		session.reply(12007, "string Ann", "string Annie", "string 3", "string 4");

		detail.rootView.findViewById(ViewIds.detailDiscardButton).performClick();
		assertEquals(71L, sent(12007).readLong());
		UiTestSupport.idleUntil(() -> popupSays("Annie"));

		// Presses the first button of the owner popup; that press is what sends 12008.
		UiTestSupport.pressFirst();

		assertEquals(71L, sent(12008).readLong());
		UiTestSupport.idleUntil(() -> popupSays(GameActivity.instance.getString(StringIds.exchangeSuccess)));
	}

	@Test
	public void itsRewardIsClaimed() throws Exception {
		session.reply(12009, "string 50 gold");

		detail.rootView.findViewById(ViewIds.detailRewardButton).performClick();
		RewardItemDialog reward = (RewardItemDialog) PopupView.getTopPopup();
		assertTrue(UiTestSupport.texts(reward).contains("An old seal"));
		reward.rootView.findViewById(ViewIds.claimButton).performClick();
		UiTestSupport.pressFirst();

		assertEquals(71L, sent(12009).readLong());
		UiTestSupport.idleUntil(() -> popupSays("50 gold"));
	}
}
