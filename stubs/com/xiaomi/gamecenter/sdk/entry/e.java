// Stand-in of the Xiaomi game center SDK: screen orientation of the app.
package com.xiaomi.gamecenter.sdk.entry;

public enum e {
    horizontal
}
