package com.belleria.war2victory.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginManagerTest {

    @Test
    public void theStandInAccountReachesTheLoginCallback() {
        final List<Object> results = new ArrayList<Object>();
        LoginManager.getInstance().login(new LoginCallback() {
            @Override
            public void onLoginResult(int code, String uid) {
                results.add(code);
                results.add(uid);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.get(0));
        assertEquals("10001", results.get(1));
    }
}
