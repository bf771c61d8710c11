// Stand-in of the Xiaomi game center SDK: payment mode of the app.
package com.xiaomi.gamecenter.sdk.entry;

public enum c {
    online
}
