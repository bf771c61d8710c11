/*
 * Drives ExchangePanel.onResult directly, with no server and no tap, to check how one successful
 * 22004 result updates the panel state.
 */
package com.belleria.war2victory.game.ui.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.DetailResponse;
import com.belleria.war2victory.net.message.GroupInfoResponse;
import com.belleria.war2victory.net.message.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExchangePanelTest {

	@Test
	public void aSuccessfulExchangeFillsTheSlotAndUsesOneExchange() {
		GameActivity activity = UiTestSupport.useTestActivity();
		// The 22003 message is filled in before the panel is built. Its mapY of 2 is what one
		// successful result brings down to a remaining count of 1.
		GroupInfoResponse slots = (GroupInfoResponse) NetworkManager.getInstance().createRequest(22003);
		slots.mapY = 2;
		slots.cells = new ArrayList();
		ExchangePanel panel = new ExchangePanel(activity);
		panel.createBodyView();
		DetailResponse result = (DetailResponse) NetworkManager.getInstance().createRequest(22004);
		// A stateCode of 1 is the case that counts as a successful exchange here, and id 3 is the
		// slot it fills.
		result.stateCode = 1;
		result.id = 3;
		result.detail = new Unit();

		panel.onResult(result);

		assertEquals(1, panel.state.remaining);
		assertEquals(3, panel.state.selectedId);
		// The slot keeps the reply's own Unit object, not a copy, so assertSame holds.
		assertSame(result.detail, panel.state.items.get(3));
	}
}
