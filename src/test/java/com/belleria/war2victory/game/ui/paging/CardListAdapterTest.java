/*
 * Tests CardListAdapter without a server. setUp installs a bare GameActivity subclass, writes an
 * 18005 body of two cards by hand and parses it into the ListResponse that createRequest returns,
 * so an adapter built later reads those cards. One test checks which action controls each row
 * shows. The other reuses a row for a second card while the first card's portrait is still loading
 * from a local picture server, and checks that the late picture does not land on the reused row.
 */
package com.belleria.war2victory.game.ui.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.ListResponse;
import com.belleria.war2victory.net.protocol.ProfileSummary;
import com.socket.tcp.client.io.PacketBuffer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The card page of the intel panel (IntelPanel, fourth tab): each card of the 18005 list shows the
 * actions its kind and state allow (accept/return, upgrade, exchange/discard, detail).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardListAdapterTest {

	/**
	 * An empty subclass, so Robolectric can build a real activity to put in GameActivity.instance.
	 */
	public static class TestActivity extends GameActivity {
	}

	@Before
	public void setUp() {
		GameActivity.instance = Robolectric.buildActivity(TestActivity.class).get();
		// Two cards: kind 0 in state 1 (waiting to be accepted), kind 1 (held, can be discarded).
		PacketBuffer body = new PacketBuffer();
		body.writeInt(1);
		body.writeInt(1);
		body.writeInt(2);
		card(body, 11L, 0, 1);
		card(body, 12L, 1, 0);
		ListResponse list = (ListResponse) NetworkManager.getInstance().createRequest(18005);
		list.stateCode = 1;
		// Parsed directly from bytes with no request sent, so the list holds exactly these two
		// cards.
		list.parseResponse(new PacketBuffer(body.toByteArray()));
	}

	/**
	 * Writes one card in the order the 18005 parser reads: id, kind, state, two strings, an int, a
	 * long time and a trailing long; IntelCardPageTest's scripted 18005 replies use the same
	 * order.
	 */
	private static void card(PacketBuffer body, long id, int kind, int state) {
		body.writeLong(id);
		body.writeInt(kind);
		body.writeInt(state);
		body.writeString("idle");
		body.writeString("active");
		body.writeInt(3);
		body.writeLong(60000L);
		body.writeLong(99L);
	}

	@Test
	public void eachCardShowsOnlyTheActionsOfItsKindAndState() {
		CardListAdapter adapter = new CardListAdapter(null);
		FrameLayout parent = new FrameLayout(GameActivity.instance);

		// Card 11 (kind 0, state 1) shows fr and fy, the controls IntelCardPageTest clicks to
		// accept and to return a card, and hides ft.
		View waiting = adapter.getView(0, null, parent);
		assertEquals(View.VISIBLE, waiting.findViewById(ViewIds.fr).getVisibility());
		assertEquals(View.VISIBLE, waiting.findViewById(ViewIds.fy).getVisibility());
		assertEquals(View.GONE, waiting.findViewById(ViewIds.ft).getVisibility());

		// Card 12 (kind 1, state 0) shows fs and fA, the discard and exchange controls in
		// IntelCardPageTest, and hides fr.
		View held = adapter.getView(1, null, parent);
		assertEquals(View.VISIBLE, held.findViewById(ViewIds.fs).getVisibility());
		assertEquals(View.VISIBLE, held.findViewById(ViewIds.fA).getVisibility());
		assertEquals(View.GONE, held.findViewById(ViewIds.fr).getVisibility());
	}

	@Test
	public void aRowReusedForAnotherCardDoesNotTakeTheFirstCardsLatePortrait() throws Exception {
		CardListAdapter adapter = new CardListAdapter(null);
		((ProfileSummary) CommanderPanel.getSlots().get(0)).count = 9201;
		((ProfileSummary) CommanderPanel.getSlots().get(1)).count = 9202;
		// Only the first card's portrait (3x7) is on the picture server, so it arrives late.
		String resourcePath = GlobalConfig.resourcePath;
		// Only /head/9201.png is served, so the first card's portrait is the only one that can
		// arrive.
		HttpServer pictures = FromStart.servePicture("/head/9201.png");
		// The row is built for card 0, which starts its portrait load, and is then reused for card
		// 1 at once.
		View row = adapter.getView(0, null, null);
		adapter.getView(1, row, null);
		// Polls until loadImageById returns a picture for 9201, that is, until the download has
		// finished.
		UiTestSupport.idleUntil(() -> ImageLoader.loadImageById(9201, ImageCategory.head, bitmap -> { }) != null);
		// The downloaded portrait reaches the waiting callbacks on the main looper.
		Thread.sleep(100);
		// Runs the queued main-looper callbacks, the point at which the late portrait could reach
		// the row.
		ShadowLooper.idleMainLooper();
		pictures.stop(0);
		// Restores the path saved before the picture server started, because
		// GlobalConfig.resourcePath is static and shared by every test.
		GlobalConfig.resourcePath = resourcePath;

		Drawable portrait = ((ImageView) row.findViewById(ViewIds.yy)).getDrawable();
		// The served picture is 3x7, so a bitmap of height 7 on the row would be card 0's late
		// portrait.
		assertFalse(portrait instanceof BitmapDrawable && ((BitmapDrawable) portrait).getBitmap().getHeight() == 7);
	}
}
