package com.belleria.war2victory.game.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.city.CityInfoProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The current intel tab's list pages that pick rows of the 19008 reply by state, opened from its
 * buttons after the main menu's intelligence item: the active marches (state 1), the list page
 * (state -10), the grid page (state 2) and a grid row's return to the city (21001).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntelStatusListsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	/** One 19008 row (sub-type 0): id, state, kind, title, from, flag type 1, name, level, x, y, start, time left, extra. */
	private static List<String> row(long id, int state, String name, int x, long start) {
		return Arrays.asList("long " + id, "byte " + state, "byte 0", "string March", "int 3", "int 4", "int 1",
				"string " + name, "int 2", "int " + x, "int " + (x + 1), "long " + start, "long 60000", "long 0");
	}

	@Before
	public void setUp() throws Exception {
		UiTestSupport.copyReplies(folder.getRoot(), 11027, 18005, 18010, 19007, 20002);
		session = UiTestSupport.open(folder.getRoot());
		// Current intel: two rows in each of the states 1, -10 and 2.
		List<String> lines = new ArrayList<>(Arrays.asList("int 1", "int 1", "int 6"));
		lines.addAll(row(101, 1, "Ann", 30, 1000));
		lines.addAll(row(102, 1, "Bob", 50, 2000));
		lines.addAll(row(103, -10, "Cid", 70, 3000));
		lines.addAll(row(104, -10, "Dan", 90, 4000));
		lines.addAll(row(105, 2, "Eve", 110, 5000));
		lines.addAll(row(106, 2, "Fay", 130, 6000));
		session.reply(19008, lines.toArray(new String[0]));
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/** Opens the intel window from the main menu's item and presses one of its list buttons. */
	private static ListView openPage(int button, Class<?> page) throws Exception {
		new LogoutMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof IntelPanel);
		PopupView.getTopPopup().rootView.findViewById(button).performClick();
		assertEquals(page, PopupView.getTopPopup().getClass());
		return UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
	}

	private static String text(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void activeListShowsTheMarchesUnderWay() throws Exception {
		ListView list = openPage(ViewIds.firstTabButton, IntelligenceListPanel.class);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Ann", text(list, 0, ViewIds.itemName));
		assertEquals("[30,31]", text(list, 0, ViewIds.itemCoords));
	}

	@Test
	public void listPageShowsTheStateMinusTenRows() throws Exception {
		ListView list = openPage(ViewIds.thirdTabButton, IntelListPage.class);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Cid", text(list, 0, ViewIds.FX));
	}

	@Test
	public void gridPageShowsTheStateTwoRows() throws Exception {
		ListView list = openPage(ViewIds.fourthTabButton, IntelGridPage.class);
		assertEquals(2, list.getAdapter().getCount());
		// State-2 rows come latest first.
		assertEquals("Fay", text(list, 0, ViewIds.FX));
	}

	@Test
	public void gridRowSendsTheMarchBackToTheCity() throws Exception {
		ListView list = openPage(ViewIds.fourthTabButton, IntelGridPage.class);
		list.getAdapter().getView(0, null, list).performClick();
		// The whole intel window closes and the march's id goes out as 21001's city id.
		assertNull(PopupView.getTopPopup());
		assertEquals(106L, ((CityInfoProtocol) NetworkManager.getInstance().createRequest(21001)).cityId);
	}

	@Test
	public void aRefusedReturnLeavesTheMarchUnmarked() throws Exception {
		session.write(21001, "status -1", "string Not now");
		ListView list = openPage(ViewIds.fourthTabButton, IntelGridPage.class);
		list.getAdapter().getView(0, null, list).performClick();
		UiTestSupport.idleUntil(() -> "Not now".equals(UiTestSupport.shownMessage()));
		assertFalse(((HashSet<?>) UiTestSupport.field(GameActivity.instance.getGameState().getTroopTracker(), "returning"))
				.contains(106L));
	}
}
