/*
 * Runs the shop screens against a session whose replies are queued by request code, then rereads
 * the payloads the screens build for 7001, 7008 and 8021. setUp queues the money (1005) and the
 * two goods (7004) that every test shares. Each test queues any further replies (7006, 7007, 8020)
 * before it builds the view that asks for them. Each sent payload is read back as a PacketBuffer,
 * its ints in the order the request writes them.
 */
package com.belleria.war2victory.game.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.channel.StartupPanel;
import com.belleria.war2victory.game.common.GameHolder;
import com.belleria.war2victory.game.state.BuffManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.AchievementMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.market.DiamondPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.MessageFactory;
import com.belleria.war2victory.protocol.login.UserProfile;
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
 * The shop (main menu's shop item; in the program the screen is channel.StartupPanel, a ShopTabs):
 * the goods tabs list the 7004 goods, a goods detail buys through 7001, the timed tab's rewards
 * open the batch buy, which sends 7008 (and is off for goods out of stock), the discounted goods
 * tab, and the items tab's boosts, used through 8021.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopJobTest {

	/**
	 * Holds the reply files for the session; each test gets a fresh folder, so no test reads
	 * another's replies.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// The reply files are copied into the folder before the session is opened on it.
		UiTestSupport.copyAllReplies(folder.getRoot());
		session = UiTestSupport.open(folder.getRoot());
		// A window an earlier test left on top.
		PopupView.clearTop();
		// 1000 to spend.
		session.reply(1005, "int 1", "int 1000", "long 10001", "int 5", "int 6", "int 7", "int 1",
				"string Town", "int 40", "int 30", "int 0");
		// Two officer goods (category 3) at 300, the second discounted (status 1: power 400 before).
		session.reply(7004, "int 0", "int 2",
				"byte 3", "byte 0", "byte 2", "int 11", "int 1", "byte 0", "string Scouts", "string Quick",
				"int 600", "byte 2", "int 30", "int 300", "int 200", "byte 0", "int 15", "string Seller",
				"byte 3", "byte 1", "byte 1", "int 12", "int 1", "byte 0", "string Guards", "string Strong",
				"int 600", "byte 2", "int 30", "int 300", "int 400", "int 300", "byte 0", "int 15", "string Seller",
				"string notice");
	}

	@After
	public void tearDown() throws Exception {
		// Closing the session after each test lets the next setUp open its own.
		session.close();
	}

	@Test
	public void theShopMenuItemOpensTheStartupPanelsShopWindow() throws Exception {
		// As GameActivityMI installs it: protocol 7, which StartupPanel asks for, comes from it.
		NetworkManager.getInstance().setMessageFactory(new MessageFactory());
		// StartupPanel becomes the holder's screen before the menu item is selected, because the
		// shop window the menu item opens comes from it.
		GameHolder.getInstance().setScreen(new StartupPanel());

		new AchievementMenuItem(GameActivity.instance).onSelect();

		// Passes once a DiamondPanel is the top popup; idleUntil keeps running queued work until
		// then.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DiamondPanel);
	}

	@Test
	public void theOfficersTabListsTheGoodsAndBuyingOneSendsItsIdAndCount() throws Exception {
		TreasureWindow window = new TreasureWindow(1);
		// Tab 1 lists the officer goods from the 7004 reply, and both appear.
		EntryAdapter goods = new EntryAdapter((AdapterPanel) window.getTab(1));
		assertEquals(2, goods.getCount());
		// Sorted by score, highest first.
		View row = goods.getItemView(0, null, null);
		assertTrue(UiTestSupport.texts(row).contains("Guards"));

		// Tapping the row opens its detail, and that detail's confirm buys; the wait is for the
		// result dialog.
		row.performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof GoodsDetailView);
		PopupView.getTopPopup().rootView.findViewById(ViewIds.buyConfirm).performClick();

		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof ActionResultDialog);
		// The 7001 payload carries the goods id, then the count: 12 is the Guards' id in the 7004
		// reply, and 1 is the count bought.
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(7001).buildPayload().toByteArray());
		assertEquals(12, sent.readInt());
		assertEquals(1, sent.readInt());
	}

	@Test
	public void theDiscountedGoodsTabListsOnlyTheDiscountedGoods() {
		TreasureWindow window = new TreasureWindow(3);
		GoodsListPanel panel = (GoodsListPanel) window.getTab(3);
		GoodsAdapter goods = new GoodsAdapter(panel, GameActivity.instance,
				new com.belleria.war2victory.game.logic.members.FilteredItemList());
		assertEquals(1, goods.getCount());
		assertTrue(UiTestSupport.texts(goods.getItemView(0, null, null)).contains("Guards"));
	}

	@Test
	public void aTimedRewardOpensTheBatchBuyWhichSendsTheGoodsSlotsAndCount() throws Exception {
		((UserProfile) NetworkManager.getInstance().createRequest(6)).wood = 1;
		TreasureWindow window = new TreasureWindow(0);
		// Two rewards for the timed tab, Infantry then Cavalry; tapping the first row opens the
		// batch buy.
		session.reply(7006, "int 0", "int 2", "byte 1", "int 101", "string Infantry", "int 20", "int 0",
				"int 1", "int 1", "byte 2", "int 102", "string Cavalry", "int 10", "int 0", "int 2", "int 1");
		// Goods 5/6 "Rations" at 20, 9 in stock, 60 s left.
		session.reply(7007, "int 5", "int 6", "string Rations", "string Food", "string r", "int 20",
				"int 9", "int 0", "int 60000");
		RewardAdapter rewards = new RewardAdapter(GameActivity.instance, window);
		rewards.getItemView(0, null, null).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof BatchBuyView);
		BatchBuyView buy = (BatchBuyView) PopupView.getTopPopup();
		assertTrue(UiTestSupport.texts(buy).contains("Rations"));

		// Confirming sends 7008; the wait ends as soon as any result window is current.
		buy.rootView.findViewById(ViewIds.batchConfirm).performClick();

		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() != null);
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(7008).buildPayload().toByteArray());
		// 5 and 6 are the goods slots from the 7007 reply, in the same order, followed by the
		// count 1.
		assertEquals(5, sent.readInt());
		assertEquals(6, sent.readInt());
		assertEquals(1, sent.readInt());
	}

	@Test
	public void aBoostOfTheItemsTabIsUsedAfterAskingAndItsNoticeShown() throws Exception {
		// Two timed boosts (group 101), codes 1 and 2.
		session.reply(8020, "int 1", "int 101", "int 2", "int 1", "int 10", "string Harvest", "long 0",
				"int 2", "int 20", "string March", "long 0");
		BuffManager.getInstance().refresh();
		TreasureWindow window = new TreasureWindow(0);
		ItemListAdapter rows = new ItemListAdapter((HeaderListPanel) window.getTab(0));
		// The action row, then the two boosts.
		assertEquals(3, rows.getCount());

		// Row 2 is the second boost, code 2. Its action asks first: pressFirst accepts the
		// question, and hide closes that dialog so the notice can show.
		rows.getView(2, null, null).findViewById(ViewIds.itemActionButton).performClick();
		UiTestSupport.pressFirst();
		PopupManager.hide();

		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(8021).buildPayload().toByteArray());
		// The 8021 payload carries the group 101, then the boost code 2.
		assertEquals(101, sent.readInt());
		assertEquals(2, sent.readInt());
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof BonusNoticeDialog);
	}

	@Test
	public void batchBuyingGoodsOutOfStockIsDisabled() throws Exception {
		// The stock field is 0 here, against 9 in the timed-reward test, so confirm must be off;
		// the reply is queued before the view is built.
		session.reply(7007, "int 5", "int 6", "string Rations", "string Food", "string r", "int 20",
				"int 0", "int 0", "int 60000");
		BatchBuyView buy = new BatchBuyView(GameActivity.instance, null);
		assertFalse(buy.rootView.findViewById(ViewIds.batchConfirm).isEnabled());
	}

	@Test
	public void batchBuyingGoodsWhoseTimeRanOutIsDisabled() throws Exception {
		// The time left is 0 while 9 stay in stock, so the expired time alone disables confirm.
		session.reply(7007, "int 5", "int 6", "string Rations", "string Food", "string r", "int 20",
				"int 9", "int 0", "int 0");
		BatchBuyView buy = new BatchBuyView(GameActivity.instance, null);
		assertFalse(buy.rootView.findViewById(ViewIds.batchConfirm).isEnabled());
	}
}
