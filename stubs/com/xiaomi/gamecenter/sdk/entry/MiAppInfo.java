// Stand-in of the Xiaomi game center SDK: the app settings handed to the SDK at start.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    private String appId;
    private String appKey;
    private c payMode;
    private e orientation;

    /** Sets the app id. */
    public void a(String appId) {
        this.appId = appId;
    }

    /** Sets the app key. */
    public void b(String appKey) {
        this.appKey = appKey;
    }

    /** Sets the payment mode. */
    public void a(c payMode) {
        this.payMode = payMode;
    }

    /** Sets the screen orientation. */
    public void a(e orientation) {
        this.orientation = orientation;
    }
}
