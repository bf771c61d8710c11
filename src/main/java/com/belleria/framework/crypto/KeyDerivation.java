package com.belleria.framework.crypto;

import java.security.MessageDigest;

/**
 * Derives a fixed salt from a key: the hex SHA-256 digest of the key's UTF-8 bytes.
 */
public final class KeyDerivation {

    private KeyDerivation() {
    }

    public static String derive(final String key) {
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
            final StringBuilder builder = new StringBuilder(digest.length * 2);
            for (final byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0xF, 16));
                builder.append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
