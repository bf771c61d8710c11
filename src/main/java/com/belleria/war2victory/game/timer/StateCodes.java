/*
 * Holds the int codes 0 to 42 and, below them, named aliases for codes 1 to 32, with a different
 * code for each name. The fields are public, static and not final, so they are not compile-time
 * constants and cannot be used as switch case labels.
 */
package com.belleria.war2victory.game.timer;

/**
 * Sequential integer codes 0 to 42.
 */
public final class StateCodes {
    /**
     * Code 0 has no alias below, and neither do codes 33 to 42.
     */
    public static int STATE_CODE_0 = 0;
    public static int STATE_CODE_1 = 1;
    public static int STATE_CODE_2 = 2;
    public static int STATE_CODE_3 = 3;
    public static int STATE_CODE_4 = 4;
    public static int STATE_CODE_5 = 5;
    public static int STATE_CODE_6 = 6;
    public static int STATE_CODE_7 = 7;
    public static int STATE_CODE_8 = 8;
    public static int STATE_CODE_9 = 9;
    public static int STATE_CODE_10 = 10;
    public static int STATE_CODE_11 = 11;
    public static int STATE_CODE_12 = 12;
    public static int STATE_CODE_13 = 13;
    public static int STATE_CODE_14 = 14;
    public static int STATE_CODE_15 = 15;
    public static int STATE_CODE_16 = 16;
    public static int STATE_CODE_17 = 17;
    public static int STATE_CODE_18 = 18;
    public static int STATE_CODE_19 = 19;
    public static int STATE_CODE_20 = 20;
    public static int STATE_CODE_21 = 21;
    public static int STATE_CODE_22 = 22;
    public static int STATE_CODE_23 = 23;
    public static int STATE_CODE_24 = 24;
    public static int STATE_CODE_25 = 25;
    public static int STATE_CODE_26 = 26;
    public static int STATE_CODE_27 = 27;
    public static int STATE_CODE_28 = 28;
    public static int STATE_CODE_29 = 29;
    public static int STATE_CODE_30 = 30;
    public static int STATE_CODE_31 = 31;
    public static int STATE_CODE_32 = 32;
    public static int STATE_CODE_33 = 33;
    public static int STATE_CODE_34 = 34;
    public static int STATE_CODE_35 = 35;
    public static int STATE_CODE_36 = 36;
    public static int STATE_CODE_37 = 37;
    public static int STATE_CODE_38 = 38;
    public static int STATE_CODE_39 = 39;
    public static int STATE_CODE_40 = 40;
    public static int STATE_CODE_41 = 41;
    public static int STATE_CODE_42 = 42;

    /**
     * The codes by the name their observers register under; each name has a code of its own, so
     * observers under different names do not replace each other.
     */
    public static int BATTLE_TICK = STATE_CODE_1;
    /**
     * Each alias copies its code's value once, when the class is initialized, because the aliases
     * are declared after the codes they read. Reassigning a STATE_CODE field later leaves an alias
     * that was already set unchanged.
     */
    public static int CLOCK_TICK = STATE_CODE_2;
    public static int COUNTDOWN = STATE_CODE_3;
    public static int COUNTDOWN_TICK = STATE_CODE_4;
    public static int FIELD_COLLECT = STATE_CODE_5;
    public static int GALLERY_TICK = STATE_CODE_6;
    public static int GAME_TICK = STATE_CODE_7;
    public static int LEGEND_PANEL = STATE_CODE_8;
    public static int RESOURCE_TICK = STATE_CODE_9;
    public static int SECOND_TICK = STATE_CODE_10;
    public static int TASK_DETAIL = STATE_CODE_11;
    public static int TASK_LIST = STATE_CODE_12;
    public static int TECH_QUEUE = STATE_CODE_13;
    /**
     * Names that differ only in case still get different codes: TICK is 14 while tick is 30, and
     * COUNTDOWN_TICK is 4 while countdownTick is 21.
     */
    public static int TICK = STATE_CODE_14;
    public static int TICKER_REFRESH = STATE_CODE_15;
    public static int TIMER_TICK = STATE_CODE_16;
    public static int UPDATE = STATE_CODE_17;
    public static int armyTick = STATE_CODE_18;
    public static int buildingUpdate = STATE_CODE_19;
    public static int cityDetail = STATE_CODE_20;
    public static int countdownTick = STATE_CODE_21;
    public static int queueItemTick = STATE_CODE_22;
    public static int queueListTick = STATE_CODE_23;
    /**
     * When these codes are passed as keys to TickScheduler.registerObserver, two names sharing a
     * code would let one observer replace the other. Every alias here has a code of its own.
     */
    public static int queueTick = STATE_CODE_24;
    public static int queueUpdate = STATE_CODE_25;
    public static int reinforceTick = STATE_CODE_26;
    public static int resourceUpdate = STATE_CODE_27;
    public static int rewardCountdown = STATE_CODE_28;
    public static int stateCode = STATE_CODE_29;
    public static int tick = STATE_CODE_30;
    public static int troopList = STATE_CODE_31;
    public static int windowTick = STATE_CODE_32;
}
