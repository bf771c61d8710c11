package com.belleria.war2victory.game.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dispatch.DispatchDialog;
import com.belleria.war2victory.game.ui.events.IntelPanel;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.util.UiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The main screen's own parts (bound by MainUiManager.ensureViews): the clock shows the server
 * time and the server's name, the notice button opens the dispatch of the first listed hero
 * (10006, 10002), and the menu's return item (LogoutMenuItem) runs FlowController's chain to the
 * intel panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainScreenJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// open also sets GameActivity.instance, which the tests below build their views from, and
		// installs the popup frames that idleUntil waits on.
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void clockShowsTheServerTimeAndTicks() throws Exception {
		// The session text is formatted from this token, so the expected string below uses the
		// same value.
		GlobalConfig.sessionToken = "North";
		session.reply(1, "long 1767225600000", "long 0");
		TextView text = new TextView(GameActivity.instance);
		ClockTextView clock = ClockTextView.getInstance(text, GameActivity.instance);
		clock.setVisible(true);
		clock.syncServerTime();
		String sessionText = String.format(GameActivity.instance.getString(StringIds.sessionInfoFormat), "North");
		// The text is the formatted server time, three spaces, then the session text.
		assertEquals(UiUtils.formatDateTime(1767225600000L) + "   " + sessionText, text.getText().toString());

		clock.update(null, null);
		clock.update(null, null);
		// Two update calls must advance the shown time by exactly 1000 ms from the served value.
		assertEquals(UiUtils.formatDateTime(1767225601000L) + "   " + sessionText, text.getText().toString());
	}

	@Test
	public void noticeButtonOpensTheDispatchOfTheFirstHero() throws Exception {
		// list type 4, two heroes (id, name, star, quality), then the list's name
		session.reply(10006, "byte 4", "int 2", "int 31", "string Ann", "byte 1", "byte 1",
				"int 32", "string Bob", "byte 2", "byte 1", "string Heroes");
		UiTestSupport.copyReplies(folder.getRoot(), 10002);
		ViewGroup main = (ViewGroup) View.inflate(GameActivity.instance, LayoutIds.main_ui, null);
		NoticePanel.create(GameActivity.instance, (ViewGroup) main.findViewById(ViewIds.notice_panel));
		try {
			main.findViewById(ViewIds.notice_panel).performClick();
			// createRequest returns the cached 10002 request; its private heroId is read by
			// reflection and must be 31, the first hero's id in the reply above.
			Object sent = NetworkManager.getInstance().createRequest(10002);
			Field heroId = sent.getClass().getDeclaredField("heroId");
			heroId.setAccessible(true);
			assertEquals(31, heroId.get(sent));
			UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DispatchDialog);
		} finally {
			// In finally so the notice panel is hidden and reset even when an assertion fails.
			NoticePanel.create(null, null).hideAndReset();
		}
	}

	@Test
	public void returnMenuItemShowsTheIntel() throws Exception {
		// The return chain's replies are copied from the stub data into this test's folder before
		// the item is selected.
		UiTestSupport.copyReplies(folder.getRoot(), 19007, 19008, 20002, 11027, 18005, 18010);
		new LogoutMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof IntelPanel);
	}
}
