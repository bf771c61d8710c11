package com.belleria.war2victory.game.timer;

/**
 * Sequential integer codes 0 to 42.
 */
public final class StateCodes {
    /**
     * Each value equals its suffix. These fields are neither final nor compile-time constants, so
     * they cannot be used as switch case labels. They are read at run time, and any code can
     * reassign them.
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
}
