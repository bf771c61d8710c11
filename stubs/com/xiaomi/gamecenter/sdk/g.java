// Stand-in of the Xiaomi game center SDK: login result callback.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface g {
    void a(int code, MiAccountInfo account);
}
