package com.belleria.war2victory.game.ui.resource;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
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

/**
 * The main screen's resource bar (bound by MainUiManager.ensureViews): it shows the city's stock
 * and capacity from each 2026 reply, and a tap on it opens the city's resource panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePanelJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// The main screen's layout, bound as MainUiManager.ensureViews binds it.
		GameActivity.instance.setContentView(LayoutIds.main_ui);
		ResourcePanel.getInstance();
		ResourcePanel.bind(GameActivity.instance);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void barShowsTheStockOfEachReply() throws Exception {
		// stock 0 is the first long (12345), its capacity the first int (50000).
		session.reply(2026, "long 12345", "int 50000", "int 12", "int 13", "long 1004", "int 15", "int 16",
				"long 1007", "int 2", "int 19", "long 1010", "int 21", "int 22", "int 23", "int 24", "int 25",
				"int 26", "int 27", "int 28", "int 29");
		// The reply is handled asynchronously, so this polls. It compares against the same
		// formatter, so the check does not depend on how the number is abbreviated.
		UiTestSupport.idleUntil(() -> UiUtils.formatAbbreviated(12345).equals(
				((TextView) GameActivity.instance.findViewById(ViewIds.resource0Text)).getText().toString()));
		ProgressBar bar = (ProgressBar) GameActivity.instance.findViewById(ViewIds.resource0Bar);
		// Capacity 50000 is expected as a max of 500, and stock 12345 as a progress of 123, so the
		// fraction is dropped.
		assertEquals(500, bar.getMax());
		assertEquals(123, bar.getProgress());
	}

	@Test
	public void tapOpensTheResourcePanel() throws Exception {
		// These are the replies the opening panel's requests need. Without them, the MainPanel
		// wait below would not end.
		UiTestSupport.copyReplies(folder.getRoot(), 2027, 15006, 19005, 23002);
		GameActivity.instance.findViewById(ViewIds.resourcePanel).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MainPanel);
	}
}
