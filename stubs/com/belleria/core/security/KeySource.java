// Replacement of the maker's key source: the two parts of the account store key come from settings, not from the code.
package com.belleria.core.security;

public final class KeySource {
    /** System property (or environment variable BELLERIA_ACCOUNT_KEY1) holding the first part. */
    public static final String FIRST_PART = "belleria.account.key1";
    /** System property (or environment variable BELLERIA_ACCOUNT_KEY2) holding the second part. */
    public static final String SECOND_PART = "belleria.account.key2";

    public static String getFirstPart() {
        return read(FIRST_PART, "BELLERIA_ACCOUNT_KEY1");
    }

    public static String getSecondPart() {
        return read(SECOND_PART, "BELLERIA_ACCOUNT_KEY2");
    }

    /** An unset part reads as "". */
    private static String read(String property, String variable) {
        String value = System.getProperty(property);
        if (value == null) {
            value = System.getenv(variable);
        }
        return value == null ? "" : value;
    }
}
