/*
 * Checks the settings page's register and account-binding forms by driving the real popups under
 * Robolectric and swapping each form's SDK hook for a lambda that records its arguments into a
 * list. The registerPage and accountForm helpers open the settings page, wait until the expected
 * popup is on top, fill the fields and press submit. Each test then reads either the recorded
 * arguments or the message UiTestSupport last showed. setUp and tearDown set and reset the static
 * GlobalConfig flags, so the tests depend on that order.
 */
package com.belleria.war2victory.game.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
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
 * The settings page's account section (main menu Help item, shown with useSsl): the register
 * button opens the register page, the account button the account binding form; each form checks
 * its fields and hands them to the account SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsAccountJobTest {

	/**
	 * Collects every argument the stub hooks receive, in call order; JUnit builds a new instance
	 * per test, so each test starts with it empty.
	 */
	private final List<String> sent = new ArrayList<String>();

	@Before
	public void setUp() {
		UiTestSupport.useTestActivity();
		// tearDown puts useSsl back to false and clears language, so these static values do not
		// leak into other test classes.
		GlobalConfig.useSsl = true;
	}

	@After
	public void tearDown() {
		GlobalConfig.useSsl = false;
		GlobalConfig.language = null;
	}

	private static void press(int id) {
		// Looks only inside the topmost popup's root view, so callers must first wait until the
		// intended popup is on top.
		PopupView.getTopPopup().rootView.findViewById(id).performClick();
	}

	private static String string(int id) {
		return GameActivity.instance.getString(id);
	}

	/** Opens the register page from the settings page and gives it a recording SDK handler. */
	private RegisterPage registerPage(String email, String password, String confirm) throws Exception {
		SettingsPage settings = new SettingsPage(GameActivity.instance);
		settings.showNow();
		// showNow does not put the page on top at once; clicking before this wait would hit
		// whatever popup was showing before.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == settings);
		press(ViewIds.registerButton);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RegisterPage);
		RegisterPage page = (RegisterPage) PopupView.getTopPopup();
		// Replaces the SDK call with a recorder; a rejected form must leave sent empty, which is
		// how the negative tests tell no call was made.
		page.registerCallback = (e, p, c, a) -> sent.addAll(Arrays.asList(e, p, c, a));
		page.emailField.setText(email);
		page.passwordField.setText(password);
		page.confirmPasswordField.setText(confirm);
		// Submits right away, so every caller sees the result of one submit with the fields it
		// passed.
		press(ViewIds.registerSubmitButton);
		return page;
	}

	@Test
	public void registerPageHandsTheEmailAndPasswordToTheSdk() throws Exception {
		registerPage("ann@example.com", "secret1", "secret1");
		// The hook's fourth argument comes back equal to the email, so the expected list is email,
		// password, confirmation, email.
		assertEquals(Arrays.asList("ann@example.com", "secret1", "secret1", "ann@example.com"), sent);
	}

	@Test
	public void registerPageWantsEveryField() throws Exception {
		// Only the confirmation is empty; the form must reject it with fieldsEmpty before making
		// any SDK call.
		registerPage("ann@example.com", "secret1", "");
		assertEquals(string(StringIds.fieldsEmpty), UiTestSupport.shownMessage());
		assertTrue(sent.isEmpty());
	}

	@Test
	public void registerPageWantsAnEmail() throws Exception {
		// "ann" is a well-formed password pair but an email the form refuses with invalidEmail.
		registerPage("ann", "secret1", "secret1");
		assertEquals(string(StringIds.invalidEmail), UiTestSupport.shownMessage());
	}

	@Test
	public void registerPageWantsMatchingPasswords() throws Exception {
		registerPage("ann@example.com", "secret1", "secret2");
		assertEquals(string(StringIds.passwordMismatch), UiTestSupport.shownMessage());
	}

	@Test
	public void registerPageWantsSixCharacters() throws Exception {
		// "abc" has three characters and is refused, while "secret1" with seven passes in the
		// other tests.
		registerPage("ann@example.com", "abc", "abc");
		assertEquals(string(StringIds.passwordTooShort), UiTestSupport.shownMessage());
	}

	/** Without useSsl the register page is shown with no SDK handler: a valid form leaves no overlay up. */
	@Test
	public void registerPageWithoutSdkLeavesTheScreenFree() throws Exception {
		// Turned off for this test only; tearDown sets it back.
		GlobalConfig.useSsl = false;
		new RegisterPage(GameActivity.instance).showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RegisterPage);
		RegisterPage page = (RegisterPage) PopupView.getTopPopup();
		page.emailField.setText("ann@example.com");
		page.passwordField.setText("secret1");
		page.confirmPasswordField.setText("secret1");
		press(ViewIds.registerSubmitButton);
		// isLoading false means no loading overlay is left up after a submit that has no SDK
		// handler to finish it.
		assertFalse(GameActivity.instance.isLoading());
	}

	@Test
	public void registerPageAboutButtonOpensTheAboutPage() throws Exception {
		AboutView.aboutUrl = "http://127.0.0.1:1/about.html";
		// The fields are left empty, so the submit inside the helper fails first; the about button
		// must still work afterwards.
		registerPage("", "", "");
		press(ViewIds.aboutButton);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof AboutView);
	}

	/** Opens the account form (shown once a name is known) and gives it a recording SDK callback. */
	private void accountForm(String account, String email, String password, String confirm) throws Exception {
		// Set before the settings page is built, since the account button path this helper relies
		// on is reached only with a value here; tearDown resets it to null.
		GlobalConfig.language = "ann@example.com";
		SettingsPage settings = new SettingsPage(GameActivity.instance);
		settings.showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == settings);
		press(ViewIds.accountButton);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RegisterView);
		RegisterView view = (RegisterView) PopupView.getTopPopup();
		// The account form's hook takes account, email, password and confirmation in that order,
		// unlike the register page's hook.
		view.listener = (a, e, p, c) -> sent.addAll(Arrays.asList(a, e, p, c));
		view.accountText.setText(account);
		view.emailInput.setText(email);
		view.passwordInput.setText(password);
		view.confirmInput.setText(confirm);
		// The account form has its own submit id, distinct from the register page's
		// registerSubmitButton.
		press(ViewIds.register_submit_button);
	}

	@Test
	public void accountFormHandsTheAccountToTheSdk() throws Exception {
		accountForm("ann@example.com", "bob@example.com", "secret1", "secret1");
		// Arguments arrive in field order: account, then email, password and confirmation.
		assertEquals(Arrays.asList("ann@example.com", "bob@example.com", "secret1", "secret1"), sent);
	}

	@Test
	public void accountFormWantsEveryField() throws Exception {
		// The email is the empty field here, while the account is filled.
		accountForm("ann@example.com", "", "secret1", "secret1");
		assertEquals(string(StringIds.fieldsEmpty), UiTestSupport.shownMessage());
	}

	@Test
	public void accountFormWantsAnEmailAccount() throws Exception {
		accountForm("ann", "bob@example.com", "secret1", "secret1");
		assertEquals(string(StringIds.invalidEmail), UiTestSupport.shownMessage());
	}

	@Test
	public void accountFormWantsMatchingPasswords() throws Exception {
		accountForm("ann@example.com", "bob@example.com", "secret1", "secret2");
		assertEquals(string(StringIds.passwordMismatch), UiTestSupport.shownMessage());
	}

	@Test
	public void accountFormWantsSixCharacters() throws Exception {
		accountForm("ann@example.com", "bob@example.com", "abc", "abc");
		assertEquals(string(StringIds.passwordTooShort), UiTestSupport.shownMessage());
		// A too-short password must also keep the SDK hook from being called.
		assertTrue(sent.isEmpty());
	}
}
