package com.belleria.war2victory.game.ui.paging;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.ListResponse;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The card page of the intel panel (IntelPanel, fourth tab): each card of the 18005 list shows the
 * actions its kind and state allow (accept/return, upgrade, exchange/discard, detail).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardListAdapterTest {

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
		list.parseResponse(new PacketBuffer(body.toByteArray()));
	}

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

		View waiting = adapter.getView(0, null, parent);
		assertEquals(View.VISIBLE, waiting.findViewById(ViewIds.fr).getVisibility());
		assertEquals(View.VISIBLE, waiting.findViewById(ViewIds.fy).getVisibility());
		assertEquals(View.GONE, waiting.findViewById(ViewIds.ft).getVisibility());

		View held = adapter.getView(1, null, parent);
		assertEquals(View.VISIBLE, held.findViewById(ViewIds.fs).getVisibility());
		assertEquals(View.VISIBLE, held.findViewById(ViewIds.fA).getVisibility());
		assertEquals(View.GONE, held.findViewById(ViewIds.fr).getVisibility());
	}
}
