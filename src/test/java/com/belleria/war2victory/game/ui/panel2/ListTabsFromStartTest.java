package com.belleria.war2victory.game.ui.panel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.battle.CityRecord;
import com.belleria.war2victory.e.a.battle.RecordList;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.Arrays;

/**
 * From the start, the resource window's two list tabs by touch: on the officer tab each batch
 * order, after Select all, sends 15010 with its own mode (the server answers by the mode); on the city tab one city's check box
 * picks it and Confirm sends 19006 with that city alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ListTabsFromStartTest {

	@After
	public void tearDown() throws Exception {
		FromStart.idle(3000);
		StartHarness.reset();
	}

	/** The first shown view with the id under root shows whole and takes a finger's touch. */
	private static View touch(View root, int id) throws Exception {
		View view = FromStart.firstShown(root, id);
		assertNotNull(view);
		FromStart.assertWhole(view);
		FromStart.touchControl(view);
		return view;
	}

	/**
	 * Select all, then the batch order's button: 15010 goes out and the server, answering by the
	 * mode it got, tells which.
	 */
	private static void batchOrder(View root, int id, String label, int mode) throws Exception {
		touch(root, ViewIds.select_all_button);
		assertEquals(label, ((TextView) touch(root, id)).getText().toString());
		assertTrue(StartHarness.runUntil(() -> ("Mode " + mode).equals(UiTestSupport.shownMessage()), 10000));
		PopupManager.hide();
		FromStart.idle(500);
	}

	@Test
	public void theListTabsSendWhatTheirControlsRead() throws Exception {
		// 15010 answers each mode with its own message (result 1 shows the message).
		Files.write(StartHarness.replyFile(15010).toPath(), Arrays.asList("request byte 0", "byte 1",
				"string Mode 0", "request byte 1", "byte 1", "string Mode 1"));
		GameActivityMI activity = FromStart.mainScreen();
		FromStart.touch(activity.findViewById(ViewIds.resourcePanel));
		MainPanel window = FromStart.await(MainPanel.class);

		FromStart.touch(window.getTabContainer().getChildAt(1));
		// an officer row's action button shows at 44dp on the screen, with no drag
		View action = FromStart.firstShown(window.rootView, ViewIds.action_button);
		assertEquals(44, action.getWidth());
		assertEquals(44, action.getHeight());
		FromStart.assertWhole(action);
		// and no "Officer" or blank button, which these rows don't wire
		assertEquals(0, FromStart.shown(window.rootView, ViewIds.officer_action_button));
		assertEquals(0, FromStart.shown(window.rootView, ViewIds.officer_status_button));
		batchOrder(window.rootView, ViewIds.mode_zero_button, "Send selected", 0);
		batchOrder(window.rootView, ViewIds.mode_one_button, "Recall selected", 1);

		FromStart.touch(window.getTabContainer().getChildAt(2));
		FromStart.idle(1000);
		CheckBox check = (CheckBox) touch(window.rootView, ViewIds.city_check);
		assertTrue(check.isChecked());
		touch(window.rootView, ViewIds.confirmButton);
		PacketBuffer cities = UiTestSupport.sent(19006);
		assertEquals(1, cities.readInt());
		RecordList list = (RecordList) NetworkManager.getInstance().createRequest(19005);
		assertEquals(((CityRecord) list.records.get(0)).id, cities.readLong());
	}
}
