/*
 * Checks PayManager's login and pay flows against a local PlatformServer and the game center
 * classes. Each listener appends its callback values to results in order, so results.get(0) is the
 * code and the later entries are the ids. pay fills a PayParams with fixed ids plus the given
 * price and item id, starts the purchase and waits. An unpaid purchase is also checked against the
 * order form the server received.
 */
package com.belleria.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.belleria.sdk.standin.PlatformServer;
import com.xiaomi.gamecenter.sdk.PaidGameCenter;
import com.xiaomi.gamecenter.sdk.e;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayManagerTest {

    private Activity activity;

    private PlatformServer server;

    private final List<Object> results = new ArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void loginHandsTheStandInAccountToTheListener() {
        PayManager.getInstance().login(activity, new LoginListener() {
            @Override
            public void onLogin(int code, String uid, String session) {
                results.add(code);
                results.add(uid);
                results.add(session);
            }
        });
        waitForResult();
        // A login is reported as code 1 followed by the uid and session from the server.
        assertEquals(1, results.get(0));
        assertEquals("10001", results.get(1));
        assertEquals("stand-in-session", results.get(2));
    }

    @Test
    public void aPurchaseRegistersTheOrderAndStaysUnpaid() throws Exception {
        pay(6, 2);
        // Without the paying game center installed, the order still reaches the server's register
        // form, but the listener gets -1.
        assertEquals(-1, results.get(0));
        // The order travels as a JSON string in the protocol field of the register form, and price
        // comes back as a double: 6.0 for price 6.
        JSONObject order = new JSONObject(server.lastForm("/order/register").get("protocol"));
        assertEquals("player-1", order.getString("user_id"));
        assertEquals(6.0, order.getDouble("price"), 0.0);
        assertEquals(2, order.getInt("item_id"));
    }

    @Test
    public void aPurchaseThatTheGameCenterPaysSucceeds() {
        // install returns what it replaced. restore in the finally block puts that back even if
        // pay throws, so later tests run without the paying game center.
        e previous = PaidGameCenter.install();
        try {
            pay(30, 3);
        } finally {
            PaidGameCenter.restore(previous);
        }
        assertEquals(1, results.get(0));
        assertTrue(((String) results.get(1)).startsWith("stand-in-order-"));
    }

    private void pay(int price, int itemId) {
        PayParams params = new PayParams();
        params.appId = "app";
        params.userId = "player-1";
        params.serverId = "1";
        params.payChannelId = "pay-channel";
        params.lgChannelId = "login-channel";
        params.price = price;
        params.itemId = itemId;
        PayManager.getInstance().pay(activity, params, new PayListener() {
            @Override
            public void onPay(int code, String orderId) {
                results.add(code);
                results.add(orderId);
            }
        });
        waitForResult();
    }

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
