package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.e.a.report.ItemInfo;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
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

import java.time.Duration;
import java.util.Arrays;

/**
 * An item's detail (main menu's army item, first tab, a row): it shows the item's count and price,
 * its use button opens the batch use, which sends 8003 with the chosen count, and its extra button
 * opens the use by quantity, which sends 8001 with the amount set on its bar; a trainable item's
 * action button opens its training, whose train button starts one unit through 8001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemDetailJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private ItemDetailDialog detail;

	@Before
	public void setUp() throws Exception {
		UiTestSupport.copyAllReplies(folder.getRoot());
		session = UiTestSupport.open(folder.getRoot());
		PopupView.clearTop();
		// Made on the main thread, as the running program does before any 2026 reply.
		ResourceManager.getInstance();
		// Two mines (category 3): 4 and 2 held, at 120 and 200.
		session.reply(8005, "int 2", "int 2",
				"byte 3", "byte 1", "int 501", "byte 0", "int 4", "string Iron Mine", "string Iron ore", "string m",
				"int 120", "byte 0", "int 0", "byte 0",
				"byte 3", "byte 1", "int 502", "byte 0", "int 2", "string Gold Mine", "string Gold ore", "string g",
				"int 200", "byte 0", "int 0", "byte 0",
				"string Home");
		new ArmyMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RewardDialog);
		RewardDialog window = (RewardDialog) PopupView.getTopPopup();
		new ItemListAdapter(window.onStart()).getItemView(0, null, null).performClick();
		detail = (ItemDetailDialog) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private static PacketBuffer sent(int id) {
		return new PacketBuffer(NetworkManager.getInstance().createRequest(id).buildPayload().toByteArray());
	}

	@Test
	public void theDetailShowsCountAndPriceAndItsBatchUseSendsTheChosenCount() throws Exception {
		assertTrue(UiTestSupport.texts(detail).containsAll(Arrays.asList("x4", "120", "Iron ore")));

		detail.rootView.findViewById(ViewIds.detailUseButton).performClick();
		BatchDialog batch = (BatchDialog) PopupView.getTopPopup();
		((GameSeekBar) batch.rootView.findViewById(ViewIds.countSeekBar)).setValue(3);
		batch.confirmButton.performClick();

		PacketBuffer sent = sent(8003);
		assertEquals(501, sent.readInt());
		assertEquals(3, sent.readInt());
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof ProfileDialog);
	}

	@Test
	public void useByQuantitySendsTheAmountSetOnItsBarAfterAsking() throws Exception {
		detail.rootView.findViewById(ViewIds.detailExtraButton).performClick();
		QuantityPage page = (QuantityPage) PopupView.getTopPopup();
		assertTrue(UiTestSupport.texts(page).contains("x4"));
		((GameSeekBar) page.rootView.findViewById(ViewIds.countSeekBar)).setValue(2);

		page.rootView.findViewById(ViewIds.quantityButton).performClick();
		UiTestSupport.pressFirst();

		PacketBuffer sent = sent(8001);
		assertEquals(501, sent.readInt());
		assertEquals(2, sent.readInt());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void trainingAnItemStartsOneOfItsUnits() throws Exception {
		TrainingPanel panel = openTraining();
		assertTrue(UiTestSupport.texts(panel).containsAll(Arrays.asList("4", "Ore")));
		// The test's popup frame is not in a window: lay the panel out at a screen's size.
		panel.rootView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		panel.rootView.layout(0, 0, 800, 480);
		for (int i = 0; i < 100 && (panel.waitingForData || !panel.loadingView.initialized); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}

		panel.rootView.findViewById(ViewIds.bD).performClick();

		PacketBuffer sent = sent(8001);
		assertEquals(501, sent.readInt());
		assertEquals(1, sent.readInt());
	}

	@Test
	public void aThreeDigitTrainingCountIsCutToTen() throws Exception {
		TrainingPanel panel = openTraining();

		panel.countInput.setText("100");
		for (int i = 0; i < 20 && panel.countChanged; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}

		assertEquals("10", panel.countInput.getText().toString());
	}

	/** The detail's action opens the training panel of the item, with one unit "Ore". */
	private TrainingPanel openTraining() {
		// This run's 8005 items carry no sub-block: set here as a trainable item (hasSub 1) carries them.
		detail.item.kind = 1;
		ItemInfo cell = new ItemInfo();
		cell.name = "m";
		cell.description = "Ore";
		detail.item.itemList.add(cell);
		detail.rootView.findViewById(ViewIds.detailActionButton).performClick();
		return (TrainingPanel) PopupView.getTopPopup();
	}
}
