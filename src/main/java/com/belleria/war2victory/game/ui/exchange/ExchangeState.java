/*
 * Holds the counters and slot units for the exchange panel, plus static click data shared by every
 * instance: posX and posY keep the last click's screen point (-1 until the first click), and
 * clickPositions maps a slot index to that point or to a {-1, -1} marker.
 */
package com.belleria.war2victory.game.ui.exchange;

import java.util.HashMap;
import java.util.Map;

public final class ExchangeState {

    public int currentCount;                 // 当前已领取次数
    public int step;                        // 当前阶段
    public int remaining;                   // 剩余可领取数量
    public static int posX;      // 闪光动画位置 X
    public static int posY;      // 闪光动画位置 Y
    public static Map clickPositions;      // 点击位置记录
    public int selectedId;          // 当前选中的槽位 ID
    public Map items;     // 槽位数据

    public ExchangeState() {
        this.step = 1;
        this.selectedId = -1;
        this.items = new HashMap();
    }

    static {
        posX = -1;
        posY = -1;
        clickPositions = new HashMap(5);
    }
}
