package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

/**
 * Test only: a game center that answers every purchase as paid.
 */
public final class PaidGameCenter extends e {
    /** Puts a paid game center in place and returns the one it replaces. */
    public static e install() {
        e previous = instance;
        instance = new PaidGameCenter();
        return previous;
    }

    public static void restore(e previous) {
        instance = previous;
    }

    @Override
    public void a(Activity activity, MiBuyInfoOnline info, Bundle extras, h callback) {
        callback.a(0);
    }
}
