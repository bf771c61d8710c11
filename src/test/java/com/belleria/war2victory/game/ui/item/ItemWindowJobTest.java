/*
 * Opens the item window on a local server session with a scripted 8005 reply of two mines and a
 * banner, then exercises each tab. The checks work through the views and adapters the window hands
 * out. What was sent is read back by building the payload of the request object that
 * NetworkManager.createRequest returns for an id. Replies arrive asynchronously, so tests wait
 * with idleUntil and idle the main looper before reading views. The folder, copied replies and
 * session are made fresh for each test and closed after it.
 */
package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.protocol.social.ItemListResponse;
import com.belleria.war2victory.protocol.info.ListSyncProtocol;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.socket.tcp.client.io.PacketBuffer;
import com.sun.net.httpserver.HttpServer;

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
 * The item window (main menu's army item, opened by the 8005 reply): the item tabs list the 8005
 * items of their type, a code typed in the summary bar is redeemed through 7003 (and a blank one is
 * not sent), the Reward list shows the type 6 items (8005's category 6) with their detail and is
 * pulled page by page (12001), and the treasure items
 * of 12005 are listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemWindowJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private RewardDialog window;

	@Before
	public void setUp() throws Exception {
		// Copies the stock reply files first, so the session opened on the folder next has them
		// besides the replies scripted below.
		UiTestSupport.copyAllReplies(folder.getRoot());
		session = UiTestSupport.open(folder.getRoot());
		// Clears any leftover top popup, so the getTopPopup check below sees the window this test
		// opens.
		PopupView.clearTop();
		// Two mines (category 3) and a banner (category 6, the Reward list's rows), without sub items.
		session.reply(8005, "int 3", "int 3",
				"byte 3", "byte 1", "int 501", "byte 0", "int 4", "string Iron Mine", "string Iron", "string m",
				"int 120", "byte 0", "int 0", "byte 0",
				"byte 3", "byte 1", "int 502", "byte 0", "int 2", "string Gold Mine", "string Gold", "string g",
				"int 200", "byte 0", "int 0", "byte 0",
				"byte 6", "byte 1", "int 503", "byte 0", "int 1", "string Banner", "string Won in battle", "string b",
				"int 80", "byte 0", "int 0", "byte 0",
				"string Home");
		new ArmyMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RewardDialog);
		window = (RewardDialog) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void theArmyMenuOpensTheItemWindowListingTheItemsOfTheFirstType() {
		ItemListAdapter items = new ItemListAdapter(window.onStart());
		// Only the two category 3 mines belong to the first tab and the category 6 banner is left
		// out, so the count is 2 and row 1 is Gold Mine.
		assertEquals(2, items.getCount());
		assertTrue(UiTestSupport.texts(items.getItemView(1, null, null)).contains("Gold Mine"));
	}

	@Test
	public void anItemsDetailUsesOneOfItAfterAsking() throws Exception {
		new ItemListAdapter(window.onStart()).getItemView(0, null, null).performClick();
		ItemDetailDialog detail = (ItemDetailDialog) PopupView.getTopPopup();
		assertTrue(UiTestSupport.texts(detail).contains("Iron Mine"));

		detail.rootView.findViewById(ViewIds.detailActionButton).performClick();
		UiTestSupport.pressFirst();

		// The 8001 payload holds the item id of row 0, Iron Mine's 501, then a count of 1.
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(8001).buildPayload().toByteArray());
		assertEquals(501, sent.readInt());
		assertEquals(1, sent.readInt());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void aTypedCodeIsRedeemedAndWhatItGivesIsShown() throws Exception {
		window.onStart().getSummaryView().findViewById(ViewIds.openInputButton).performClick();
		((EditText) PopupManager.getCurrent().mainView.findViewById(ViewIds.textInputField)).setText(" GIFT1 ");
		// Pressing the input popup's first button submits the code; the surrounding spaces are
		// trimmed, so the 7003 payload reads GIFT1.
		UiTestSupport.pressFirst();
		PopupManager.hide();

		assertEquals("GIFT1", new PacketBuffer(NetworkManager.getInstance().createRequest(7003)
				.buildPayload().toByteArray()).readString("UTF-8"));
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof com.belleria.war2victory.layout.view.RewardDialog);
	}

	@Test
	public void aBlankCodeIsNotSent() {
		// Presets the keyword of the 7003 request object, so the check below can tell whether
		// submitting wrote a new code into it.
		ItemListResponse redeem = (ItemListResponse) NetworkManager.getInstance().createRequest(7003);
		redeem.keyword = "earlier";
		window.onStart().getSummaryView().findViewById(ViewIds.openInputButton).performClick();
		((EditText) PopupManager.getCurrent().mainView.findViewById(ViewIds.textInputField)).setText("   ");

		UiTestSupport.pressFirst();

		// The spaces-only input leaves the keyword as "earlier", so no code was written into the
		// request.
		assertEquals("earlier", redeem.keyword);
	}

	@Test
	public void theRewardTabListsTheType6ItemsWithTheirDetailAndPullingAsksForTheNextPage() throws Exception {
		// Page 1 of 2 (rank 1, total 2), version 7, two items.
		session.write(12001,
				"int 1", "int 1", "int 2", "int 7", "int 2",
				"int 61", "int 5", "string Sword", "string o", "string t", "string u", "byte 1", "byte 1", "byte 1",
				"byte 1", "string g", "int 9", "byte 2", "int 3",
				"int 62", "int 6", "string Shield", "string o", "string t", "string u", "byte 1", "byte 1", "byte 1",
				"byte 1", "string g", "int 9", "byte 2", "int 3",
				"string token");
		window.switchTab(1);
		RewardListDialog rewards = (RewardListDialog) window.getTab(1);
		ListSyncProtocol page = (ListSyncProtocol) NetworkManager.getInstance().createRequest(12001);
		UiTestSupport.idleUntil(() -> page.entries.size() == 2 && "Shield".equals(((ArmyInfo) page.entries.get(1)).name));
		// The reply's callback follows its parse on the main looper.
		Thread.sleep(100);
		// Runs the callback the parse posted to the main looper, so the tab's list is filled
		// before the adapter is built.
		ShadowLooper.idleMainLooper();
		RewardListAdapter rows = new RewardListAdapter(rewards);
		// There is one row, the single category 6 item of 8005, the Banner; clicking it opens a
		// detail with its description, Won in battle.
		assertEquals(1, rows.getCount());
		rows.getItemView(0, null, null).performClick();
		assertTrue(UiTestSupport.texts(PopupView.getTopPopup().rootView).contains("Won in battle"));

		// Page 1 of 2 is loaded, so pulling asks for page 2, which is the first int of the next
		// 12001 payload.
		rewards.onRefresh();

		assertEquals(2, new PacketBuffer(NetworkManager.getInstance().createRequest(12001)
				.buildPayload().toByteArray()).readInt());
	}

	@Test
	public void theTreasureItemTabListsThe12005Items() throws Exception {
		window.switchTab(2);
		RecruitDialog treasures = (RecruitDialog) window.getTab(2);
		// The tab fills from the stock 12005 reply, so the test waits for its two rows.
		UiTestSupport.idleUntil(() -> new TroopListAdapter(treasures.getOwner()).getCount() == 2);
	}

	@Test
	public void aTreasureRowReusedForAnotherItemDoesNotTakeTheFirstItemsLateIcon() throws Exception {
		window.switchTab(2);
		RecruitDialog treasures = (RecruitDialog) window.getTab(2);
		UiTestSupport.idleUntil(() -> new TroopListAdapter(treasures.getOwner()).getCount() == 2);
		TroopListAdapter rows = new TroopListAdapter(treasures.getOwner());
		((ArmyInfo) rows.items.get(0)).imageId = 9101;
		((ArmyInfo) rows.items.get(1)).imageId = 9102;
		// Only the first item's icon (3x7) is on the picture server, so it arrives late.
		String resourcePath = GlobalConfig.resourcePath;
		HttpServer pictures = FromStart.servePicture("/cimelia/9101.png");
		View row = rows.getItemView(0, null, null);
		// Row 0's view is passed back as the reused view for item 1, so the row shows item 1 while
		// item 0's icon is still downloading.
		rows.getItemView(1, row, null);
		// Polls the loader until 9101 comes back non-null, that is, until the downloaded icon has
		// been loaded.
		UiTestSupport.idleUntil(() -> ImageLoader.loadImageById(9101, ImageCategory.cimelia, bitmap -> { }) != null);
		// The downloaded icon reaches the waiting callbacks on the main looper.
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
		pictures.stop(0);
		GlobalConfig.resourcePath = resourcePath;

		Drawable icon = ((ImageView) row.findViewById(ViewIds.Dv)).getDrawable();
		// The row now belongs to item 1, so it must not show item 0's 7-pixel-high icon that
		// arrived late.
		assertFalse(icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap().getHeight() == 7);
	}
}
