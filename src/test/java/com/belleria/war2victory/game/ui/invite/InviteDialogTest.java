/*
 * Checks InviteDialog's submit step by running SubmitCallback directly. A code that is only spaces
 * leaves the invited flag false, and a real code sets it once it is sent as 1019.
 */
package com.belleria.war2victory.game.ui.invite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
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

/**
 * The invite code dialog that login shows: a blank code is refused before any request, a code is
 * sent as 1019.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private InviteDialog shown() {
		// show returns nothing here, so the dialog is taken from PopupManager's current popup.
		InviteDialog.show(GameActivity.instance, null);
		return (InviteDialog) PopupManager.getCurrent();
	}

	@Test
	public void blankCodeIsRefusedLocally() {
		InviteDialog dialog = shown();
		// Only spaces counts as blank, so no request is made and invited stays false.
		dialog.codeInput.setText("   ");
		new SubmitCallback(dialog).onAction();
		assertFalse(dialog.invited);
	}

	@Test
	public void codeIsSent() {
		InviteDialog dialog = shown();
		dialog.codeInput.setText("ABC123");
		new SubmitCallback(dialog).onAction();
		// invited turns true only after a code that is not blank has been sent.
		assertTrue(dialog.invited);
	}
}
