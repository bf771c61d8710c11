/*
 * Checks sign-in popups: the settings page's login form, the start's login dialog, the options
 * dialog that leads back to it, and the queue countdown dialog. The loginForm and loginDialog
 * helpers fill and submit each form with a recording lambda in place of the SDK. Tests compare the
 * recorded arguments or the message UiTestSupport last showed. The static flags useSsl and
 * needsReload are set or changed here and reset in tearDown.
 */
package com.belleria.war2victory.game.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Signing in: the settings page's login button (shown with useSsl) opens the login form, the start
 * opens the login dialog (GameActivity, ResultDialog); both check the fields and hand them to the
 * account SDK. A full server queue at login shows the queue countdown (LoginController).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsLoginJobTest {

	/**
	 * Receives the stub callbacks' arguments; JUnit gives each test a new instance, so it starts
	 * empty.
	 */
	private final List<String> sent = new ArrayList<String>();

	@Before
	public void setUp() {
		UiTestSupport.useTestActivity();
		GlobalConfig.useSsl = true;
	}

	@After
	public void tearDown() {
		GlobalConfig.useSsl = false;
		// needsReload is set by one test only; clearing it here keeps it from holding back submits
		// in later tests.
		GameActivity.needsReload = false;
	}

	private static String string(int id) {
		return GameActivity.instance.getString(id);
	}

	/** Opens the login form from the settings page, with a recording SDK callback, and submits. */
	private void loginForm(String email, String password) throws Exception {
		SettingsPage settings = new SettingsPage(GameActivity.instance);
		settings.showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == settings);
		// Clicks inside the settings page only after the wait has confirmed it is the top popup.
		PopupView.getTopPopup().rootView.findViewById(ViewIds.loginButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof LoginPanel);
		LoginPanel panel = (LoginPanel) PopupView.getTopPopup();
		// Swaps the SDK call for a recorder of email and password.
		panel.listener = (e, p) -> sent.addAll(Arrays.asList(e, p));
		panel.emailInput.setText(email);
		panel.passwordInput.setText(password);
		panel.rootView.findViewById(ViewIds.login_submit_button).performClick();
	}

	@Test
	public void loginFormHandsTheCredentialsToTheSdk() throws Exception {
		loginForm("ann@example.com", "secret");
		// Six characters pass: "secret" is accepted here, while "abc" is refused below.
		assertEquals(Arrays.asList("ann@example.com", "secret"), sent);
	}

	@Test
	public void loginFormWantsBothFields() throws Exception {
		loginForm("ann@example.com", "");
		// An empty password alone gives the empty_credentials message.
		assertEquals(string(StringIds.empty_credentials), UiTestSupport.shownMessage());
	}

	@Test
	public void loginFormWantsAnEmail() throws Exception {
		loginForm("ann", "secret");
		assertEquals(string(StringIds.invalid_email), UiTestSupport.shownMessage());
	}

	@Test
	public void loginFormWantsFourCharacters() throws Exception {
		loginForm("ann@example.com", "abc");
		assertEquals(string(StringIds.password_too_short), UiTestSupport.shownMessage());
		assertTrue(sent.isEmpty());
	}

	@Test
	public void loginFormAsksFirstWhileAReloadIsPending() throws Exception {
		// With a reload pending the submit does not reach the SDK at once but shows a SubmitTask
		// popup that must be confirmed first.
		GameActivity.needsReload = true;
		loginForm("ann@example.com", "secret");
		assertTrue(sent.isEmpty());
		((SubmitTask) PopupManager.getCurrent()).onFirstAction();
		assertEquals(Arrays.asList("ann@example.com", "secret"), sent);
	}

	/** Shows the start's login dialog with a recording SDK session and submits. */
	private void loginDialog(String name, String password) {
		// The dialog takes its SDK session as a constructor argument, so the recorder is passed in
		// rather than assigned.
		LoginDialog dialog = new LoginDialog((n, p) -> sent.addAll(Arrays.asList(n, p)));
		PopupManager.show(dialog);
		dialog.usernameField.setText(name);
		dialog.passwordField.setText(password);
		// The dialog is shown through PopupManager and built at once, so no idle wait is needed
		// before filling it.
		dialog.mainView.findViewById(ViewIds.loginSubmitButton).performClick();
	}

	@Test
	public void loginDialogSignsIn() {
		// The name needs no email form here: "ann" is accepted.
		loginDialog("ann", "secret1");
		assertEquals(Arrays.asList("ann", "secret1"), sent);
	}

	@Test
	public void loginDialogWantsBothFields() {
		loginDialog("", "secret1");
		assertEquals(string(StringIds.loginFieldsEmpty), UiTestSupport.shownMessage());
	}

	@Test
	public void loginDialogWantsSixCharacters() {
		loginDialog("ann", "abc");
		assertEquals(string(StringIds.passwordTooShort), UiTestSupport.shownMessage());
		// A three-character password is refused and nothing is sent.
		assertTrue(sent.isEmpty());
	}

	/** The options shown on closing the login dialog: Login closes them and shows the login form. */
	@Test
	public void loginOptionShowsTheLoginDialog() {
		PopupManager.show(new LoginOptionsDialog(GameActivity.instance));
		PopupManager.getCurrent().mainView.findViewById(ViewIds.optionsLoginButton).performClick();
		// Both checks are needed: that a popup is shown at all and that it is the login dialog.
		assertTrue(PopupManager.isShown() && PopupManager.getCurrent() instanceof LoginDialog);
	}

	@Test
	public void queueCountdownCountsTheSecondsDown() {
		CountdownDialog dialog = new CountdownDialog("In queue: 5");
		PopupManager.show(dialog);
		TextView count = (TextView) dialog.mainView.findViewById(ViewIds.countdownText);
		// The countdown starts at 29, and each update call lowers it by one, so it reads 28 after
		// one call; the message text passed to the constructor is shown unchanged.
		assertEquals(String.format(string(StringIds.countdownFormat), 29), count.getText().toString());
		dialog.update(null, null);
		assertEquals(String.format(string(StringIds.countdownFormat), 28), count.getText().toString());
		assertEquals("In queue: 5",
				((TextView) dialog.mainView.findViewById(ViewIds.countdownMessage)).getText().toString());
	}
}
