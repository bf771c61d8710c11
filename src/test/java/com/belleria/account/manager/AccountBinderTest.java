/*
 * Checks AccountBinder.bindAccount against a local PlatformServer. A valid bind must post to the
 * bind form, report the email to the listener and store it in both the account info and the shared
 * preferences. An empty email must fail at once. The listener records each callback as a string in
 * results.
 */
package com.belleria.account.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.belleria.account.api.callback.BindResultListener;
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
public class AccountBinderTest {

    private Context context;

    private PlatformServer server;

    private final List<String> results = new ArrayList<String>();

    private final BindResultListener listener = new BindResultListener() {
        @Override
        public void onSuccess(String email) {
            results.add("success " + email);
        }

        @Override
        public void onError(String message) {
            results.add("error " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        context = RuntimeEnvironment.getApplication();
        // The bind form's user_id is taken from this id, so the first test expects 10001 there.
        AccountSdk.getAccountInfo().setUserId("10001");
    }

    @Test
    public void aBoundEmailIsSentForTheSignedInAccountAndSaved() {
        new AccountBinder(context, listener).bindAccount("player@mail.test", "secret1", "secret1", "guest-1");
        waitForResult();
        assertEquals("success player@mail.test", results.get(0));
        Map<String, String> form = server.lastForm("/account/bind");
        assertEquals("10001", form.get("user_id"));
        assertEquals("player@mail.test", form.get("email"));
        // The email must land both in memory (the account info) and on disk (the BelleriaSDK
        // preferences under belleria_wsmail).
        assertEquals("player@mail.test", AccountSdk.getAccountInfo().getEmail());
        assertEquals("player@mail.test",
                context.getSharedPreferences("BelleriaSDK", Context.MODE_PRIVATE).getString("belleria_wsmail", null));
    }

    @Test
    public void anEmptyEmailIsRefusedWithoutARequest() {
        // There is no wait here, so the refusal has to reach the listener inside bindAccount
        // itself, or results.get(0) throws.
        new AccountBinder(context, listener).bindAccount("", "secret1", "secret1", "guest-1");
        assertEquals("error " + ErrorMessages.getErrorMessage(10002), results.get(0));
    }

    /**
     * Runs the main looper's queued work every 10 ms for up to 10 s and stops as soon as a
     * callback is recorded. On timeout it returns quietly, and the following results.get(0) fails
     * with an index error.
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
