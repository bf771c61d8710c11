/*
 * Drives the market window end to end against a scripted server session. setUp copies every canned
 * reply into a temporary folder and opens the session on it. It sizes ScreenConfig from the
 * display and queues the 16006 offer page and the 16001 own-offer list. It then sets the first
 * city slot to building 11 and opens its menu. Each test presses views directly and then decodes
 * the payload last sent for a request id. Fields must be read in the order they were written.
 */
package com.belleria.war2victory.game.ui.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.util.ScreenConfig;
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
 * The market (the city's market building, "enter" in its menu): the offers of 16006 page by page,
 * with the page number check and the resource filter, buying an offer (16007), offering one's own
 * resources (16005, with its stock check), trading with the market itself (16003), and one's own
 * offers of 16001, withdrawn (16002) or collected (16008).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketJobTest {

	/**
	 * Holds the reply files for this test only; JUnit removes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in setUp and closed in tearDown. Tests also script extra replies on it.
	 */
	private StandInServerSession session;

	private ExchangeMenu market;

	@Before
	public void setUp() throws Exception {
		// The replies must be in the folder before the session is opened on it.
		UiTestSupport.copyAllReplies(folder.getRoot());
		session = UiTestSupport.open(folder.getRoot());
		GameActivity activity = GameActivity.instance;
		// The screen tier is derived from the display size and must be set before any window is
		// built.
		ScreenConfig.screenMax = activity.getResources().getDisplayMetrics().widthPixels;
		ScreenConfig.screenMin = activity.getResources().getDisplayMetrics().heightPixels;
		ScreenConfig.updateScreenTier();
		// Page 1 of 3 with two offers: 500 wood (resource 1) from Ann, 80 iron (resource 3) from Bob.
		session.write(16006, "int 1", "int 3", "byte 2",
				"long 71", "byte 1", "int 500", "string Wood", "int 40", "long 3600", "int 5", "string a", "string Ann",
				"long 72", "byte 3", "int 80", "string Iron", "int 20", "long 7200", "int 2", "string b", "string Bob");
		// One's own offers: one waiting (state 0), one sold (state 2).
		session.write(16001, "byte 2", "byte 2",
				"long 81", "byte 0", "byte 1", "byte 0", "int 300", "string Wood", "int 30", "long 5000", "long 1000",
				"long 82", "byte 2", "byte 2", "byte 0", "int 100", "string Stone", "int 10", "long 0", "long 2000");
		// The market (building 11) in the first city slot, entered from its menu.
		CityMenu.currentCity = activity.getGameState().getCityLayer().items[0];
		// Building 11 in the current slot is what makes openCity open the ExchangeMenu that the
		// wait below expects.
		CityMenu.currentCity.data.itemId = 11;
		CityMenu.openCity();
		// The menu opens asynchronously, so the loop keeps running until it is on top.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ExchangeMenu);
		market = (ExchangeMenu) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * The page asked for last (16006: resource type, flags, keyword, then two ints, the page last).
	 */
	private static int pageSent() {
		// Skips the fields before the page in the order they were written: the resource type byte,
		// the flags byte, the keyword and the first int.
		PacketBuffer sent = UiTestSupport.sent(16006);
		sent.readByte();
		sent.readByte();
		sent.readString("UTF-8");
		sent.readInt();
		return sent.readInt();
	}

	@Test
	public void enteringTheMarketListsTheOffersOfThePage() {
		// The two offers queued in setUp fill page 1. Row 1 is Bob's 80 iron.
		ListView offers = UiTestSupport.find(market.getTab(0).getView(), ListView.class);
		assertEquals(2, offers.getAdapter().getCount());
		assertTrue(UiTestSupport.texts(offers.getAdapter().getView(1, null, offers)).contains("Bob"));
	}

	@Test
	public void theNextPageIsAskedForAndOpensTheMarketAgain() throws Exception {
		// Asks for page 2 of the 3 that setUp's reply declares. The market then reopens with the
		// new page, so a different popup ends up on top.
		market.getTab(0).getSummaryView().findViewById(ViewIds.fd).performClick();

		assertEquals(2, pageSent());
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() != market);
	}

	@Test
	public void aTypedPageOutsideThePagesIsNotAskedFor() {
		// The typed page is checked against the page count from 16006, which is 3.
		ExchangeDialog offers = (ExchangeDialog) market.getTab(0);
		offers.getSummaryView().findViewById(ViewIds.fb).performClick();
		offers.inputField.setText("9");
		// Page 9 is out of range, so the request keeps asking for page 1.
		offers.confirmButton.performClick();
		assertEquals(1, pageSent());

		// Page 3 is within range and is sent as typed.
		offers.inputField.setText("3");
		offers.confirmButton.performClick();
		assertEquals(3, pageSent());
	}

	@Test
	public void theFilterAsksForTheChosenResourceAndKeywordFromPageOne() {
		market.getTab(0).getSummaryView().findViewById(ViewIds.eX).performClick();
		ResourceFilterDialog filter = (ResourceFilterDialog) PopupView.getTopPopup();
		// Choosing type 2 shows up as 1 in the first byte sent.
		filter.selectType(2);
		((EditText) filter.hintView).setText(" Ann ");

		filter.rootView.findViewById(ViewIds.confirm_button).performClick();

		PacketBuffer sent = UiTestSupport.sent(16006);
		assertEquals(1, sent.readByte());
		sent.readByte();
		// The typed keyword " Ann " is sent trimmed, as "Ann".
		assertEquals("Ann", sent.readString("UTF-8"));
	}

	@Test
	public void buyingAnOfferAsksFirstThenSendsItsId() throws Exception {
		ListView offers = UiTestSupport.find(market.getTab(0).getView(), ListView.class);
		// Position 1 is Bob's offer, whose id is 72.
		offers.performItemClick(null, 1, 1);
		// Nothing is sent until the confirmation popup's first button is pressed. The hide call
		// then clears that popup.
		UiTestSupport.pressFirst();
		PopupManager.hide();

		assertEquals(72L, UiTestSupport.sent(16007).readLong());
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() != market);
	}

	@Test
	public void offeringGoldSendsTheOfferAndShowsOnesOwnOffers() throws Exception {
		market.switchTab(1);
		// Four resources are listed. Row 1 opens the offer dialog for resource 1.
		ResourceTypeAdapter resources = new ResourceTypeAdapter((ResourceTradePage) market.getTab(1));
		assertEquals(4, resources.getCount());
		resources.getItemView(1, null, null).performClick();
		ResourceTradeDialog offer = (ResourceTradeDialog) PopupView.getTopPopup();
		offer.seekBars[0].setValue(100);

		offer.confirmButton.performClick();

		// The offer sends resource 1, and the window then moves to the own-offers tab, index 2.
		assertEquals(1, UiTestSupport.sent(16005).readByte());
		UiTestSupport.idleUntil(() -> market.getSelectedIndex() == 2);
	}

	@Test
	public void lessThanAHundredInStockCannotBeOffered() throws Exception {
		market.switchTab(1);
		// Gold (the fifth field) at 50.
		session.reply(2026, "long 1000", "int 11", "int 12", "int 13", "long 50", "int 15", "int 16",
				"long 1700000007000", "int 2", "int 19", "long 1700000010000", "int 21", "int 22", "int 23",
				"int 24", "int 25", "int 26", "int 27", "int 28", "int 29");

		ResourceTradeDialog offer = new ResourceTradeDialog(GameActivity.instance, market, 1);

		assertFalse(offer.confirmButton.isEnabled());
	}

	@Test
	public void sellingToTheMarketNeedsAnAmountAndSendsIt() throws Exception {
		market.switchTab(1);
		// The publish button opens a RankDialog, and its row 0 opens the sell dialog. The sell
		// dialog starts with no amount, so confirm is disabled.
		market.getTab(1).getSummaryView().findViewById(ViewIds.trade_publish_button).performClick();
		RankDialog rank = (RankDialog) PopupView.getTopPopup();
		new RankAdapter(rank).getItemView(0, null, null).performClick();
		ResourceDialog sell = (ResourceDialog) PopupView.getTopPopup();
		assertFalse(sell.confirmButton.isEnabled());

		// Setting an amount of 200 through the listener enables confirm. The first int of 16003
		// then carries that 200, and the RankDialog comes back on top.
		new SeekBarListener(sell).onValueChanged(200);
		sell.confirmButton.performClick();

		PacketBuffer sent = UiTestSupport.sent(16003);
		assertEquals(200, sent.readInt());
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == rank);
	}

	@Test
	public void ownOffersAreListedAndAWaitingOneIsWithdrawnAfterAsking() throws Exception {
		market.switchTab(2);
		// Own offers come from setUp's 16001 reply: id 81 waiting (state 0) and id 82 sold (state
		// 2).
		RewardListAdapter own = new RewardListAdapter((AdRewardPanel) market.getTab(2));
		assertEquals(2, own.getCount());

		// Withdrawing the waiting offer needs a confirmation. After it, 16002 carries id 81.
		own.getView(0, null, null).findViewById(ViewIds.rewardAction).performClick();
		UiTestSupport.pressFirst();

		assertEquals(81L, UiTestSupport.sent(16002).readLong());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void aSoldOfferIsCollected() throws Exception {
		market.switchTab(2);
		RewardListAdapter own = new RewardListAdapter((AdRewardPanel) market.getTab(2));

		// Collecting the sold offer sends id 82 with a 0 flag byte and no question first.
		own.getView(1, null, null).findViewById(ViewIds.rewardSelect).performClick();

		PacketBuffer sent = UiTestSupport.sent(16008);
		assertEquals(82L, sent.readLong());
		assertEquals(0, sent.readByte());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void aSaleTheServerQuestionsIsCollectedOnlyAfterConfirming() throws Exception {
		market.switchTab(2);
		// Scripts a status-2 answer carrying a question. The popup showing that text proves the
		// first 16008 was answered.
		session.write(16008, "status 2", "string Collect anyway?");
		new RewardListAdapter((AdRewardPanel) market.getTab(2)).getView(1, null, null)
				.findViewById(ViewIds.rewardSelect).performClick();
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() != null
				&& UiTestSupport.popupTexts().contains("Collect anyway?"));
		// The retry is answered with status 1. Pressing the popup's first button resends 82 with
		// the flag byte set to 1.
		session.write(16008, "status 1");

		UiTestSupport.pressFirst();

		PacketBuffer sent = UiTestSupport.sent(16008);
		assertEquals(82L, sent.readLong());
		assertEquals(1, sent.readByte());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}
}
