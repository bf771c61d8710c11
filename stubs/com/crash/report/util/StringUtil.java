// Replacement of the crash report library: text cleaning for report fields.
package com.crash.report.util;

public final class StringUtil {
    /** Null becomes empty; the rest is trimmed with line breaks and tabs turned into spaces. */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        return text.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ').trim();
    }
}
