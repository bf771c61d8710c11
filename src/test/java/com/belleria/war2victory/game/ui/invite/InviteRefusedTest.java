/*
 * Runs the invite code dialog against a server session opened on a temporary folder, where a reply
 * file for request 1019 carries status -1 and a message. The test types a code and calls the
 * submit callback directly. It then waits for a TextPopup, checks its message text, clicks that
 * popup's h view, and expects the invite dialog to be current again.
 */
package com.belleria.war2victory.game.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The invite code dialog that login shows (account state 2): a code the server refuses shows its
 * message, whose button opens the dialog again for another code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteRefusedTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Written in setUp, so it is in place before the test submits anything; its string line is
		// the exact text the test later expects in the popup.
		Files.write(new File(folder.getRoot(), "1019.txt").toPath(),
				"status -1\nstring Code already used\n".getBytes("UTF-8"));
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void refusedCodeShowsTheMessageAndReopens() throws Exception {
		InviteDialog.show(GameActivity.instance, null);
		InviteDialog dialog = (InviteDialog) PopupManager.getCurrent();
		dialog.codeInput.setText("USED42");
		new SubmitCallback(dialog).onAction();
		// The refusal does not arrive within the callback's own call, so the test idles until a
		// TextPopup is current before casting it.
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup);
		TextPopup message = (TextPopup) PopupManager.getCurrent();
		assertEquals("Code already used",
				((TextView) message.mainView.findViewById(ViewIds.messageText)).getText().toString());
		message.getContentView().findViewById(ViewIds.h).performClick();
		assertTrue(PopupManager.getCurrent() instanceof InviteDialog);
	}
}
