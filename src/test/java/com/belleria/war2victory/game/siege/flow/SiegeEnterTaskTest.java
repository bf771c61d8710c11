package com.belleria.war2victory.game.siege.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityMapView;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.siege.data.Span;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupContent;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.server.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * A siege's flow: entering sends 3003, then the queues (3005, 3006), then the city (1005, 2026),
 * and ends on the siege tip. The stand-in server's own replies answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SiegeEnterTaskTest {

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = new StandInServerSession(new File(StandInGameServer.DATA_DIR));
		Robolectric.buildActivity(GameActivityMI.class).create();
		// the army tables that the login loads (3007) name the queue slots of 3006
		final boolean[] loaded = new boolean[1];
		// The callback only sets loaded[0]. A one-element array is used because a lambda can
		// capture only effectively final locals.
		NetworkManager.getInstance().sendByIdsFlagged(true, request -> loaded[0] = true, 3007);
		idleUntil(() -> loaded[0]);
	}

	@After
	public void tearDown() throws Exception {
		PopupManager.hide();
		PopupView.closeTop();
		session.close();
	}

	/**
	 * Polls the condition until it holds or 5000 ms of wall time pass, idling the main looper and
	 * sleeping 10 ms between checks. It asserts nothing, so a timeout surfaces only in the
	 * caller's own checks.
	 */
	private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void enteringASiegeEndsOnTheSiegeTip() throws Exception {
		// The span handed to the task; only its start and end times are set.
		Span window = new Span();
		window.startTime = 1000L;
		window.endTime = 5000L;
		// the city menu the training queue was opened from: the player's own city (item 26)
		CityMapView city = GameActivity.instance.getGameState().getCityLayer();
		// The menu is built only for what its constructor does, and the instance is not kept.
		new CityMenu(city, city.findItemAt(26, 3), 0);
		// Holding the popup from before the task lets the wait below spot a change by identity,
		// even when a TextPopup was already showing.
		final PopupContent before = PopupManager.getCurrent();
		new SiegeEnterTask(window).onFailure();

		idleUntil(() -> PopupManager.getCurrent() != before);
		assertTrue(PopupManager.getCurrent() instanceof TextPopup);
		TextView message = (TextView) PopupManager.getCurrent().mainView
				.findViewById(ViewIds.messageText);
		// The text is compared through toString(), so any styling spans on it play no part.
		assertEquals(GameActivity.instance.getString(StringIds.siegeEnterTip), message.getText().toString());
	}
}
