// Replacement of the gamelib device helper: text cleaning for device fields.
package com.gamelib.util.device;

public final class TextUtil {
    /** Null becomes empty; the rest is trimmed with line breaks and tabs turned into spaces. */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        return text.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ').trim();
    }
}
