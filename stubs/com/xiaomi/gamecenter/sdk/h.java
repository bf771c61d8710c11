// Stand-in of the Xiaomi game center SDK: pay result callback.
package com.xiaomi.gamecenter.sdk;

public interface h {
    void a(int code);
}
