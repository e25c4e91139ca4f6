/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, building a fresh Cipher
 * through cipher(mode) on each call. encrypt returns Base64 text without line breaks, and decrypt
 * expects the same form. Any failure, such as bad Base64 or a padding mismatch, is rethrown
 * wrapped in a RuntimeException.
 */
package app.bellezo.livestreaming.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the values the validation scheme sends and receives. The key and IV come from the
 * SHA-256 of the key that the native library "keys" returns (GetApi()).
 */
public class AesEncryption {

    static {
        System.loadLibrary("keys");
    }

    public static native String GetApi();

    public static String encrypt(String value) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String decrypt(String value) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        String api = GetApi();
        // The 32-byte SHA-256 digest is split in two: bytes 0 to 15 become the AES-128 key and
        // bytes 16 to 31 the IV. The same native key therefore always yields the same key and IV,
        // and a null from GetApi is hashed as if it were empty.
        byte[] k = MessageDigest.getInstance("SHA-256").digest((api == null ? "" : api).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(k, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(k, 16, 32)));
        return cipher;
    }
}
