// Stand-in of the maker's platform SDK: start-up keeps the app context; nothing is contacted.
package com.belleria.sdk.platform;

import android.content.Context;

import com.belleria.sdk.error.SdkInitException;

public final class PlatformSdk {
    private static Context context;

    /** Fails when no context is given. */
    public static void init(Context context, String region, String gameId, String locale, String appId,
            String appSecret) throws SdkInitException {
        if (context == null) {
            throw new SdkInitException("no context");
        }
        PlatformSdk.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }
}
