package com.belleria.war2victory.game.ui.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.LoginController;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings page's server button (main menu Help item) asks the login connection for the server
 * list (2) and shows it; picking a server switches to it. (One test: the login connection keeps
 * the first server it was pointed at for the whole run.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsServerListJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// The server switch goes through the activity's state manager, so a LoginController must
		// be in place before the list is picked from.
		GameActivity.instance.stateManager = new LoginController();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void serverListShowsEveryServerAndPickingOneSwitchesToIt() throws Exception {
		// A count of 2, then two servers of four fields each: number, name, address and a final
		// int.
		session.write(2, "int 2",
				"int 1", "string North", "string 127.0.0.1:7001", "int 90",
				"int 2", "string South", "string 127.0.0.1:7002", "int 80");
		// Starting at 1 lets the test see the switch as the count rising to 2.
		GlobalConfig.CONNECT_COUNT = 1;
		SettingsPage settings = new SettingsPage(GameActivity.instance);
		settings.showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == settings);
		// The button with id refreshButton asks for the list.
		PopupView.getTopPopup().rootView.findViewById(ViewIds.refreshButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ServerListView);

		ListView list = UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second server, South.
		assertEquals("South", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(ViewIds.ratingName)).getText().toString());

		// Clicking position 1 picks South; afterwards CONNECT_COUNT is 2 and sessionToken holds
		// its name.
		list.performItemClick(null, 1, 1);
		assertEquals(2, GlobalConfig.CONNECT_COUNT);
		assertEquals("South", GlobalConfig.sessionToken);
	}
}
