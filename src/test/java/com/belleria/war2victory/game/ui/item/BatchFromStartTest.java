package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
		TrainingPanel training = northMinesTraining(activity);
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

	/** After Train the reels draw as frames do, stop, and the window's close closes it. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void afterTrainTheReelsStopAndTheWindowCloses() throws Exception {
		TrainingPanel training = northMinesTraining(FromStart.mainScreen());
		assertTrue(StartHarness.runUntil(() -> training.loadingView.initialized, 20000));
		FromStart.touchControl(training.rootView.findViewById(ViewIds.bD));
		assertTrue(StartHarness.runUntil(() -> training.loadingView.isAnimating(), 10000));
		Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		assertTrue(StartHarness.runUntil(() -> {
			training.loadingView.draw(new Canvas(frame));
			return !training.loadingView.isAnimating();
		}, 30000));
		// The left reels show reel_bg_normal's colour.
		int[] pixels = new int[800 * 480];
		frame.getPixels(pixels, 0, 800, 0, 0, 800, 480);
		assertTrue(Arrays.stream(pixels).anyMatch(p -> p == 0xFF755534));
		// The stopped frame: each reel's scroll background (the patch reaching above the view) and its label, in reel order.
		List<Rect> reels = new ArrayList<>();
		List<String> labels = new ArrayList<>();
		training.loadingView.draw(new Canvas(frame) {
			@Override
			public void drawPatch(NinePatch patch, Rect dst, Paint paint) {
				if (dst.top < 0) reels.add(new Rect(dst));
				super.drawPatch(patch, dst, paint);
			}

			@Override
			public void drawText(String text, int start, int end, float x, float y, Paint paint) {
				labels.add(text.substring(start, end));
				super.drawText(text, start, end, x, y, paint);
			}
		});
		// 8001's 2 left and 1 right reels lie in the reel area, apart, and stop on its queue's names
		// (Iron seam, Iron seam, Deep shaft, cut to three letters), not on their reset items (Deep shaft, Deep shaft, blank).
		assertEquals(3, reels.size());
		for (int i = 0; i < reels.size(); i++) {
			assertTrue(reels.get(i).left >= 0 && reels.get(i).right <= training.loadingView.getWidth());
			assertTrue(i == 0 || reels.get(i).left > reels.get(i - 1).right);
		}
		assertEquals(Arrays.asList("Iro...", "Iro...", "Dee..."), labels);
		FromStart.idle(500);
		FromStart.touchControl(training.closeButton);
		assertFalse(training.rootView.isShown());
	}

	/** Items -> North Mine, by touch: its detail. */
	static ItemDetailDialog northMine(GameActivityMI activity) throws Exception {
		FromStart.menuItem(ArmyMenuItem.selectedIndex, RewardDialog.class);
		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("North Mine"), 20000));
		OfficerHallFromStart.click(activity, "North Mine");
		return FromStart.await(ItemDetailDialog.class);
	}

	/** Items -> North Mine -> Use, by touch: its training window. */
	private static TrainingPanel northMinesTraining(GameActivityMI activity) throws Exception {
		FromStart.touchControl(northMine(activity).rootView.findViewById(ViewIds.detailActionButton));
		return FromStart.await(TrainingPanel.class);
	}
}
