package com.belleria.war2victory.game.ui.countdown2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.data.net.tech.SpeedUpRequest;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.countdown.HelpFailedDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.queue.TechWindow;
import com.belleria.war2victory.game.ui.request.ConfirmRequest;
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

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * A research queue row (queue.ItemActionListener, ConfirmRequest: 1005 and 8007) opens the
 * research countdown (TechWindow, a countdown2.CountdownDialog): it counts down, and its item list
 * speeds the research up with a held item at once, or after a confirmation when one must be bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownSpeedUpJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private QueueTask task;
	private TechWindow window;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// The player's gold (500) is the second field.
		session.reply(1005, "int 1", "int 500", "long 10001", "int 5", "int 6", "int 7", "int 1", "string City",
				"int 40", "int 30", "int 0");
		// Two speed-up items: the first held twice, the second not held and priced 30.
		session.reply(8007, "int 2",
				"int 11", "int 1", "string Hour", "string l", "int 2", "int 10", "int 0", "int 0",
				"int 12", "int 1", "string Day", "string l", "int 0", "int 30", "int 0", "int 0",
				"int 0");
		// A speed-up leaves five minutes.
		session.reply(4005, "long 300000");
		((SpeedUpRequest) NetworkManager.getInstance().createRequest(4005)).setItem(0, 0);
		task = new QueueTask();
		task.queueId = 77;
		task.name = "Armor";
		task.remainingTime = 600000;
		task.totalTime = 900000;
		new ConfirmRequest(null, task).onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TechWindow);
		window = (TechWindow) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		// Lets replies still on their way reach this test's window, not the next test's.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		Thread.sleep(200);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		session.close();
	}

	private static Object sent(String name) throws Exception {
		Field field = SpeedUpRequest.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(NetworkManager.getInstance().createRequest(4005));
	}

	private void pressRow(int position) {
		window.adapter.getView(position, null, window.listView).findViewById(ViewIds.actionItemButton).performClick();
	}

	@Test
	public void countdownShowsTheTimeLeftAndTicks() {
		assertEquals(2, window.adapter.getCount());
		// The queue's timer counts the task down; each tick shows it.
		task.remainingTime = 599000;
		window.update(null, null);
		assertEquals(UiUtils.formatHms(599000), window.timeText.getText().toString());
	}

	@Test
	public void heldItemSpeedsUpAtOnce() throws Exception {
		pressRow(0);
		assertEquals(11, sent("itemId"));
		assertEquals(77L, sent("queueId"));
		UiTestSupport.idleUntil(() -> task.remainingTime == 300000);
	}

	@Test
	public void itemNotHeldIsBoughtAfterConfirming() throws Exception {
		pressRow(1);
		assertTrue(PopupManager.getCurrent() instanceof ActionItemDialog);
		String message = ((TextView) PopupManager.getCurrent().mainView.findViewById(ViewIds.messageText))
				.getText().toString();
		assertTrue(message, message.contains("30") && message.contains("Day") && message.contains("500"));
		assertEquals(0, sent("itemId"));

		((ActionItemDialog) PopupManager.getCurrent()).onFirstAction();
		assertEquals(12, sent("itemId"));
	}

	@Test
	public void finishedCountdownTakesNoItem() throws Exception {
		window.remainingMillis = 0;
		pressRow(0);
		assertEquals(0, sent("itemId"));
	}

	/** With more than five minutes left, the button asks the alliance for help (5048); a refusal says so. */
	@Test
	public void refusedHelpIsShown() throws Exception {
		Files.write(new File(folder.getRoot(), "5048.txt").toPath(), "status 2".getBytes());
		window.rootView.findViewById(ViewIds.countdown_button).performClick();
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof HelpFailedDialog);
	}

	@Test
	public void countdownClosesWhenTimeRunsOut() {
		task.remainingTime = 0;
		window.update(null, null);
		assertFalse(PopupView.getTopPopup() instanceof TechWindow);
	}
}
