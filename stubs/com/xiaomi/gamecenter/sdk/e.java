// Stand-in of the Xiaomi game center SDK: login answers success with a stand-in account, pay answers unpaid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

public class e {
    /** Login succeeded. */
    public static final int LOGIN_OK = 0;
    /** Pay failed: nothing was charged. */
    public static final int PAY_FAILED = -18003;

    static e instance = new e();

    static MiAppInfo appInfo;

    /** Starts the SDK with the app's settings. */
    public static void a(Context context, MiAppInfo info) {
        appInfo = info;
    }

    public static e a() {
        return instance;
    }

    /** Logs in: the stand-in account is always accepted. */
    public void a(Activity activity, g callback) {
        callback.a(LOGIN_OK, new MiAccountInfo(10001L, "stand-in-session"));
    }

    /** Pays: no billing service stands behind this, so the purchase is never paid. */
    public void a(Activity activity, MiBuyInfoOnline info, Bundle extras, h callback) {
        callback.a(PAY_FAILED);
    }
}
