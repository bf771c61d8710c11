package com.belleria.war2victory.game.ui.settings;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.info.UpdateDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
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
 * The settings page's update button (main menu Help item) asks the login connection for the
 * version check (5) and offers the new version. (One test: the login connection keeps the first
 * server it was pointed at for the whole run.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsUpdateCheckJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Set by the start from the package; the reply's text names it.
		GameInfo.versionName = "1.0";
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void updateButtonOffersTheNewVersion() throws Exception {
		// update type 1 (may skip), new version, text, download address
		session.write(5, "byte 1",
				"string 1.1", "string Version {NEW_VERSION} is out", "string http://127.0.0.1:1/w2v.apk");
		SettingsPage settings = new SettingsPage(GameActivity.instance);
		settings.showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == settings);
		PopupView.getTopPopup().rootView.findViewById(ViewIds.switchAccountButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof UpdateDialog);
		String shown = ((android.widget.TextView) PopupView.getTopPopup().rootView.findViewById(ViewIds.updateContent))
				.getText().toString();
		assertTrue(shown, shown.contains("Version 1.1 is out"));
	}
}
