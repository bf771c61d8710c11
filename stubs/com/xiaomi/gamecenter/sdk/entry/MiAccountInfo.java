// Stand-in of the Xiaomi game center SDK: the account a login returns.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final long uid;
    private final String session;

    public MiAccountInfo(long uid, String session) {
        this.uid = uid;
        this.session = session;
    }

    /** The account's user id. */
    public long a() {
        return uid;
    }

    /** The login session. */
    public String b() {
        return session;
    }
}
