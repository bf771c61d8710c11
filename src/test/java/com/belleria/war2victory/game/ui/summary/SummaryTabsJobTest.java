package com.belleria.war2victory.game.ui.summary;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.network.task.OpenDialogTask;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.message.army.ArmyTypeDef;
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
 * The city summary (city task button, OpenDialogTask(4), reply 14013): its four tabs show the
 * totals, the troops, the resources and the reports of the reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SummaryTabsJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private ReportPanel panel;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Ten longs, then two troop entries, two resource pairs (101 with 40, 102 with 50) and two
		// report groups, each list led by its count.
		session.reply(14013, "long 1200", "long 2", "long 3", "long 4", "long 5",
				"long 5000", "long 7", "long 8", "long 9", "long 10",
				"int 2",
				"long 1", "string Ann", "int 3", "int 4", "int 5", "int 6", "int 1", "int 7", "int 1", "int 0",
				"long 2", "string Bob", "int 3", "int 4", "int 5", "int 6", "int 2", "int 7", "int 2", "int 1",
				"int 2", "int 101", "int 40", "int 102", "int 50",
				"int 2",
				"int 7", "string g1", "byte 0", "int 3", "int 10", "string d", "string i", "int 0",
				"int 8", "string g2", "byte 1", "int 4", "int 10", "string d", "string i", "int 0");
		// onFailure is what opens the panel here; the wait covers its deferred display.
		new OpenDialogTask(4).onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ReportPanel);
		panel = (ReportPanel) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void statisticsTabShowsTheTotals() {
		panel.switchTab(0);
		ListView list = UiTestSupport.find(panel.getCurrentTab().getView(), ListView.class);
		View row = list.getAdapter().getView(0, null, list);
		// The ten leading longs give five rows; row 0 shows the first, 1200, and the sixth, 5000.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(UiUtils.formatNumber(1200), ((TextView) row.findViewById(ViewIds.As)).getText().toString());
		assertEquals(UiUtils.formatNumber(5000), ((TextView) row.findViewById(ViewIds.AA)).getText().toString());
	}

	@Test
	public void troopsTabListsEveryTroop() {
		panel.switchTab(1);
		// The troop tab keeps its adapter in a field, so rows are built from it directly.
		TroopAdapter adapter = ((TroopPanel) panel.getCurrentTab()).adapter;
		View row = adapter.getItemView(1, null, new FrameLayout(GameActivity.instance));
		assertEquals(2, adapter.getCount());
		// Row 1 is the second troop entry, Bob.
		assertEquals("Bob", ((TextView) row.findViewById(ViewIds.DZ)).getText().toString());
	}

	@Test
	public void resourcesTabListsEveryResource() {
		// The army type table the start loads (ArmyTableReply) names each resource.
		SparseArray table = new SparseArray();
		ArmyTypeDef def = new ArmyTypeDef();
		def.description = "Iron";
		table.put(101, def);
		// The same table goes into slots 0 and 1, so the row's name lookup finds 101 whichever
		// slot it reads.
		ProtocolTables.setTable(0, table);
		ProtocolTables.setTable(1, table);
		panel.switchTab(2);
		// A new adapter built from the tab reads the tab's current data, so the table above is
		// used.
		ResourceAdapter adapter = new ResourceAdapter((ResourceListPanel) panel.getCurrentTab());
		View row = adapter.getItemView(0, null, new FrameLayout(GameActivity.instance));
		assertEquals(2, adapter.getCount());
		assertEquals("Iron", ((TextView) row.findViewById(ViewIds.gI)).getText().toString());
		// Row 0 is resource 101: "Iron", with amount 40 shown as "x" plus the formatted number.
		assertEquals("x" + UiUtils.formatNumber(40), ((TextView) row.findViewById(ViewIds.gJ)).getText().toString());
	}

	@Test
	public void reportsTabListsEveryGroup() {
		panel.switchTab(3);
		ListView list = UiTestSupport.find(panel.getCurrentTab().getView(), ListView.class);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second group, whose 4 and 10 show as "4/10".
		assertEquals("4/10", ((TextView) row.findViewById(ViewIds.pd)).getText().toString());
	}
}
