/*
 * Feeds request 8005 straight to the game panel's result handler with state code 1, then checks
 * that this opens the reward window and that its starting tab is the item list panel.
 */
package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.game.common.GameHolder;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardListenerTest {

	@Test
	public void theItemListReplyOpensTheItemWindow() throws Exception {
		UiTestSupport.useTestActivity();
		ProtocolRequest cityList = NetworkManager.getInstance().createRequest(8005);
		cityList.stateCode = 1;

		// Calls onResult directly, so no network round trip happens and the request object itself
		// serves as the reply.
		GameHolder.getInstance().getPanel().onResult(cityList);

		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RewardDialog);
		assertTrue(((RewardDialog) PopupView.getTopPopup()).onStart() instanceof ItemListPanel);
	}
}
