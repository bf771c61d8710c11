/*
 * Checks what PublishClickListener sends for a trade offer. The test stores a large gold stock in
 * the 2026 response object and builds a ResourceTradeDialog for resource 1. It sets both seek bars
 * and fires the listener directly. It then decodes the payload of the 16005 request object that
 * the listener filled.
 */
package com.belleria.war2victory.game.ui.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.e.a.cityproto.PlaceRequest;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.util.ScreenConfig;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublishClickListenerTest {

	@Test
	public void aTradeOfferCostsAmountTimesRatioOverAHundredAndAtLeastOne() {
		// The screen tier must be set from the display before the dialog is built.
		GameActivity activity = UiTestSupport.useTestActivity();
		ScreenConfig.screenMax = activity.getResources().getDisplayMetrics().widthPixels;
		ScreenConfig.screenMin = activity.getResources().getDisplayMetrics().heightPixels;
		ScreenConfig.updateScreenTier();
		// The market (building 11) in the first city slot, as the city reply leaves it.
		activity.getGameState().getCityLayer().items[0].data.itemId = 11;
		((CityDetailResponse) NetworkManager.getInstance().createRequest(2026)).gold = 100000L;
		ResourceTradeDialog dialog = new ResourceTradeDialog(activity, null, 1);
		// The amount is 10 out of 1000 and the second bar is 8 out of 100. Going by the rule in
		// the test name, 10 × 8 / 100 is 0 in integer division, and the minimum raises it to 1.
		dialog.seekBars[0].setRange(0, 1000);
		dialog.seekBars[1].setRange(0, 100);
		dialog.seekBars[0].setValue(10);
		dialog.seekBars[1].setValue(8);

		// The listener is called directly rather than through a button press.
		new PublishClickListener(dialog).onClick(null);

		PacketBuffer sent = new PacketBuffer(((PlaceRequest) NetworkManager.getInstance().createRequest(16005)).buildPayload().toByteArray());
		// The payload holds resource 1, amount 10, and the cost, which is lifted to the minimum of
		// 1.
		assertEquals(1, sent.readByte());
		assertEquals(10, sent.readInt());
		assertEquals(1, sent.readInt());
	}
}
