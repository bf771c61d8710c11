/*
 * Holds global screen settings as static fields and derives the tile size and resolution tier from
 * the screen's dimensions. Callers set screenMin and screenMax and then call updateScreenTier.
 * UiUtils later reads sizeTier for scaling and text size.
 */
package com.belleria.war2victory.util;

public final class ScreenConfig {
    public static int baseMarginX = 10;
    public static int baseMarginY = 10;
    public static int tileWidth = 128;
    public static int tileHeight = 128;
    public static int screenMin;
    public static int screenMax;
    // 分辨率等级: hd, md, ld, sld
    public static String sizeTier;

    public static void updateScreenTier() {
        // Swaps the two values so screenMax holds the larger dimension in either orientation: 1280
        // and 720 become min 720 and max 1280.
        if (screenMin > screenMax) {
            int temp;
            temp = screenMax;
            screenMax = screenMin;
            screenMin = temp;
        }

        // Only the larger dimension picks the tier, so a max of 1280 gives md with 180x200 tiles.
        // Below 320 no branch matches, and the tile size and sizeTier keep their previous values,
        // which are 128x128 and null at first.
        if (screenMax >= 1920) {
            tileWidth = 280;
            tileHeight = 250;
            sizeTier = "hd";
        } else if (screenMax >= 1280) {
            tileWidth = 180;
            tileHeight = 200;
            sizeTier = "md";
        } else if (screenMax >= 800) {
            tileWidth = 140;
            tileHeight = 128;
            sizeTier = "ld";
        } else if (screenMax >= 480) {
            tileWidth = 86;
            tileHeight = 86;
            sizeTier = "sld";
        } else if (screenMax >= 320) {
            tileWidth = 76;
            tileHeight = 76;
            sizeTier = "sld";
        }

        if (screenMax >= 1920) {
            tileWidth = 280;
            tileHeight = 250;
            sizeTier = "hd";
        } else if (screenMax >= 1280) {
            tileWidth = 180;
            tileHeight = 200;
            sizeTier = "md";
        } else if (screenMax >= 800) {
            tileWidth = 140;
            tileHeight = 128;
            sizeTier = "ld";
        } else if (screenMax >= 480) {
            tileWidth = 86;
            tileHeight = 86;
            sizeTier = "sld";
        } else if (screenMax >= 320) {
            tileWidth = 76;
            tileHeight = 76;
            sizeTier = "sld";
        }
    }
}
