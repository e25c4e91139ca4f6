/*
 * Hashes a string to 64 lowercase hex characters with SHA-256. NoSuchAlgorithmException is
 * rethrown unchecked because every Java platform must provide SHA-256.
 */
package app.bellezo.livestreaming.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest of passwords and of the request and reply ids of the validation scheme.
 */
public class ShaEncryption {

    /** Lowercase hex SHA-256 of the UTF-8 bytes of input. */
    public static String encryptThisString(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero, so byte 0x0a becomes "0a", and it prints a negative
                // byte as its unsigned value, so -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
