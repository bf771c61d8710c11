/*
 * Checks the jump-to-page rule of the city page on a panel built without a session. The page is
 * fixed at 2 of 5 through the 24004 request's fields, and then typed values go through
 * JumpToPageListener. Out-of-range or current pages only clear the field, while another valid page
 * changes the selection.
 */
package com.belleria.war2victory.game.ui.panel.city;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.FieldDataPacket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The city list page of the transfer panel (main menu -> transfer, city tab): the page number typed
 * into the jump field is checked before 24004 asks for that page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CityPageJumpTest {

	/**
	 * A concrete activity subclass lets Robolectric build an instance that setUp assigns to
	 * GameActivity.instance.
	 */
	public static class TestActivity extends GameActivity {
	}

	private CityPage page;

	@Before
	public void setUp() {
		GameActivity.instance = Robolectric.buildActivity(TestActivity.class).get();
		com.belleria.war2victory.game.ui.UiTestSupport.installPopups();
		// Tab 4 of the panel is the city page, and getView builds the inputField the test types
		// into.
		page = (CityPage) new TransferPanel(GameActivity.instance).getTab(4);
		page.getView();
		FieldDataPacket data = (FieldDataPacket) NetworkManager.getInstance().createRequest(24004);
		// On page 2 of 5.
		data.total = 2;
		data.pageSize = 5;
		data.selected = 2;
	}

	@Test
	public void onlyAnotherPageInRangeIsRequested() {
		JumpToPageListener jump = new JumpToPageListener(page);

		// 0 is below the range, 6 is above the 5 pages and 2 is the page already shown. Each is
		// rejected: the field is cleared and selected stays 2.
		for (String typed : new String[] {"0", "6", "2"}) {
			page.inputField.setText(typed);
			jump.onClick(null);
			assertEquals(2, page.data.selected);
			assertEquals("", page.inputField.getText().toString());
		}
		page.inputField.setText("4");
		jump.onClick(null);
		assertEquals(4, page.data.selected);
	}
}
