// Stand-in of the Xiaomi game center SDK: one online purchase.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfoOnline {
    private String orderId;
    private String extra;
    private int amount;

    /** Sets the order id. */
    public void a(String orderId) {
        this.orderId = orderId;
    }

    /** Sets the extra text passed through to the order. */
    public void b(String extra) {
        this.extra = extra;
    }

    /** Sets the amount. */
    public void a(int amount) {
        this.amount = amount;
    }
}
