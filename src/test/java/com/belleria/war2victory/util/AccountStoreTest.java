package com.belleria.war2victory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.belleria.war2victory.exception.CancelException;
import com.belleria.war2victory.exception.ServiceException;
import com.belleria.war2victory.net.GlobalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountStoreTest {

    private Context context;

    @Before
    public void setUp() {
        // The stand-in KeySource reads the two key parts from these settings.
        System.setProperty("belleria.account.key1", "first-part");
        System.setProperty("belleria.account.key2", "second-part");
        context = RuntimeEnvironment.getApplication();
        GlobalConfig.useSsl = true;
    }

    @After
    public void tearDown() {
        GlobalConfig.useSsl = false;
    }

    @Test
    public void aSavedAccountIsReadBackAndASecondSaveReplacesIt() throws Exception {
        AccountStore.saveAccount(context, "player-one");
        assertEquals("player-one", AccountStore.loadAccount(context));

        AccountStore.saveAccount(context, "player-two");
        assertEquals("player-two", AccountStore.loadAccount(context));
    }

    @Test
    public void anEmptyAccountIsACancelAndNothingIsStored() throws Exception {
        try {
            AccountStore.saveAccount(context, "");
            fail();
        } catch (CancelException expected) {
        }
        try {
            AccountStore.loadAccount(context);
            fail();
        } catch (ServiceException expected) {
        }
    }

    @Test
    public void withSslOffNothingIsKeptOrRead() throws Exception {
        GlobalConfig.useSsl = false;
        AccountStore.saveAccount(context, "player-one");
        AccountStore.setAutoLogin(context, true);
        assertFalse(AccountStore.isAutoLogin(context));
        try {
            AccountStore.loadAccount(context);
            fail();
        } catch (ServiceException expected) {
        }

        GlobalConfig.useSsl = true;
        try {
            AccountStore.loadAccount(context);
            fail();
        } catch (ServiceException expected) {
        }
    }

    @Test
    public void autoLoginIsRememberedUntilTheAccountIsCleared() {
        AccountStore.setAutoLogin(context, true);
        assertTrue(AccountStore.isAutoLogin(context));

        AccountStore.clearAccount(context);
        assertFalse(AccountStore.isAutoLogin(context));
    }
}
