// Replacement of the maker's encryption plugin: AES with a PBKDF2 key from the given key and salt (javax.crypto).
package com.belleria.WSPlugin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptDecryptUtil {
    /** Returned when the operation succeeded. */
    public static final int SUCCESS = 1;
    /** Returned when there is no key, or encryption or decryption failed. */
    public static final int FAILURE = 0;

    private static final int IV_LENGTH = 16;

    /**
     * Writes the random IV followed by the AES/CBC cipher text of data (UTF-8) to out.
     */
    public static int encrypt(String data, String key, String salt, ByteArrayOutputStream out) {
        try {
            if (key == null || key.length() == 0) {
                return FAILURE;
            }
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, deriveKey(key, salt), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            out.write(iv);
            out.write(encrypted);
            return SUCCESS;
        } catch (Exception e) {
            return FAILURE;
        }
    }

    /**
     * Reads what encrypt wrote and writes the plain bytes to out; a wrong key or salt fails.
     */
    public static int decrypt(byte[] data, String key, String salt, ByteArrayOutputStream out) {
        try {
            if (key == null || key.length() == 0 || data == null || data.length <= IV_LENGTH) {
                return FAILURE;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, deriveKey(key, salt), new IvParameterSpec(data, 0, IV_LENGTH));
            out.write(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH));
            return SUCCESS;
        } catch (Exception e) {
            return FAILURE;
        }
    }

    private static SecretKeySpec deriveKey(String key, String salt) throws Exception {
        byte[] saltBytes = (salt == null ? "" : salt).getBytes(StandardCharsets.UTF_8);
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), saltBytes, 10000, 128);
        byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(raw, "AES");
    }
}
