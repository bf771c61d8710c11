package com.belleria.war2victory.game.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;

/**
 * From the start, an account that needs an invite code (1001 and 1004 answer state 2) gets the
 * invite dialog in the popup box: title above the code field above the buttons. Confirm with no
 * code shows the refusal message, whose text the buttons leave uncovered, and its button reopens
 * the dialog; a touch on the code field takes the typed code and Confirm sends it as 1019, after
 * which the login goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class InviteCodeFromStartTest {

	@After
	public void tearDown() throws Exception {
		FromStart.idle(3000);
		StartHarness.reset();
	}

	@Test
	public void theCodeFieldTakesTheTypedCodeAndConfirmSendsIt() throws Exception {
		Files.write(StartHarness.replyFile(1001).toPath(), "status 2\n".getBytes("UTF-8"));
		Files.write(StartHarness.replyFile(1004).toPath(), "status 2\n".getBytes("UTF-8"));
		GameActivityMI activity = StartHarness.launch(StartHarness.serverPort());
		assertTrue(StartHarness.downloadPack());
		InviteDialog dialog = awaitInvite();
		assertStacked(activity);

		// Confirm with the field left empty: the refusal message, clear of its button.
		StartHarness.touch(activity, button(activity, 0));
		assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof TextPopup, 10000));
		FromStart.idle(500);
		TextView message = (TextView) PopupManager.getCurrent().mainView.findViewById(ViewIds.messageText);
		assertTrue(message.isShown() && message.getText().length() > 0);
		assertStacked(activity);
		Rect text = onScreen(message);
		ViewGroup bar = (ViewGroup) activity.findViewById(ViewIds.ld);
		for (int i = 0; i < bar.getChildCount(); i++) {
			Rect button = onScreen(bar.getChildAt(i).findViewById(ViewIds.h));
			assertFalse(text + " under " + button, Rect.intersects(text, button));
		}
		StartHarness.touch(activity, button(activity, 0));
		dialog = awaitInvite();

		// A touch on the field, the code typed into it, then Confirm; the server lets the account in.
		StartHarness.touch(activity, dialog.codeInput);
		FromStart.idle(200);
		assertSame(dialog.codeInput, activity.getWindow().getDecorView().findFocus());
		for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("abc123".toCharArray())) {
			activity.getWindow().getDecorView().dispatchKeyEvent(key);
		}
		assertEquals("abc123", dialog.codeInput.getText().toString());
		Files.delete(StartHarness.replyFile(1004).toPath());
		StartHarness.touch(activity, button(activity, 0));
		assertTrue(StartHarness.runUntil(() -> StartHarness.mainScreenShown(activity), 120000));
		assertTrue(dialog.invited);
		assertEquals("abc123", UiTestSupport.sent(1019).readString("UTF-8"));
	}

	private static InviteDialog awaitInvite() throws Exception {
		assertTrue(StartHarness.runUntil(
				() -> PopupManager.isShown() && PopupManager.getCurrent() instanceof InviteDialog, 60000));
		FromStart.idle(500);
		return (InviteDialog) PopupManager.getCurrent();
	}

	/** The button at index of the popup box's button bar (the invite dialog's Confirm is first). */
	private static View button(GameActivityMI activity, int index) {
		return ((ViewGroup) activity.findViewById(ViewIds.ld)).getChildAt(index).findViewById(ViewIds.h);
	}

	/** The popup box shows whole on the screen, its title above its content above its buttons. */
	private static void assertStacked(GameActivityMI activity) {
		Rect box = onScreen(activity.findViewById(ViewIds.le));
		Rect title = onScreen(activity.findViewById(ViewIds.lf));
		Rect content = onScreen(activity.findViewById(ViewIds.sJ));
		Rect buttons = onScreen(activity.findViewById(ViewIds.ld));
		assertTrue(box.toShortString(), new Rect(0, 0, 800, 480).contains(box));
		assertTrue(title + " " + content + " " + buttons,
				title.height() > 0 && title.bottom <= content.top && content.height() > 0
						&& content.bottom <= buttons.top && buttons.height() > 0
						&& box.contains(title) && box.contains(content) && box.contains(buttons));
	}

	private static Rect onScreen(View view) {
		assertTrue(view.isShown());
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}
}
