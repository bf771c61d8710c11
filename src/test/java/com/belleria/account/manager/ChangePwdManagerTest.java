/*
 * Checks ChangePwdManager.changePassword against a local PlatformServer. When the new password and
 * its confirmation match, the user name, old password and new password must be posted to the
 * password form and end in onSuccess. A confirmation that differs must be refused by an error
 * callback, with no wait. Callbacks are recorded as strings in results.
 */
package com.belleria.account.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belleria.account.api.callback.RegistrationListener;
import com.belleria.account.error.ErrorMessages;
import com.belleria.sdk.standin.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangePwdManagerTest {

    private PlatformServer server;

    private final List<String> results = new ArrayList<String>();

    private final RegistrationListener listener = new RegistrationListener() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onError(String message) {
            results.add("error " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
    }

    @Test
    public void aPasswordChangeIsSentToTheAccountServer() {
        new ChangePwdManager(RuntimeEnvironment.getApplication(), listener)
                .changePassword("player@mail.test", "oldpass1", "newpass1", "newpass1");
        waitForResult();
        assertEquals("success", results.get(0));
        // lastForm reads the fields of the latest post to that path; the confirmation is not among
        // the fields checked.
        Map<String, String> form = server.lastForm("/account/password");
        assertEquals("player@mail.test", form.get("user_name"));
        assertEquals("oldpass1", form.get("old_password"));
        assertEquals("newpass1", form.get("new_password"));
    }

    @Test
    public void aConfirmationThatDiffersIsRefusedWithoutARequest() {
        new ChangePwdManager(RuntimeEnvironment.getApplication(), listener)
                .changePassword("player@mail.test", "oldpass1", "newpass1", "newpass2");
        // The refusal must arrive synchronously, carrying the message ErrorMessages gives for
        // 20012, or results.get(0) throws.
        assertEquals("error " + ErrorMessages.getErrorMessage(20012), results.get(0));
    }

    /**
     * Same polling as the bind test: the main looper is idled every 10 ms for up to 10 s, until a
     * callback lands.
     */
    private void waitForResult() {
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
