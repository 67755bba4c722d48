/*
 * Encrypts and decrypts strings with AES, using a key derived from the fixed ENCODE_KEY, and
 * passes ciphertext around as uppercase hexadecimal. The public encrypt turns the text into UTF-8
 * bytes, derives the key with getRawKey, runs the private cipher method and hex-encodes the
 * result. Decrypt reverses each step, so both sides must derive the key the same way.
 */
package com.ralmenix.vdoortr.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    //默认编码
    private static final String CHARSET_NAME = "utf-8";

    private static final String ENCODE_KEY = "com.ralmenix.vdoortr";// key 为包名
    //十六进制字符表
    private static final String HEX = "0123456789ABCDEF";

    /**
     * 加密
     */
    public static String encrypt(String cleartext) {
        try {
            byte[] result = encrypt(getRawKey(ENCODE_KEY.getBytes(CHARSET_NAME)), cleartext.getBytes(CHARSET_NAME));
            return toHex(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception is printed rather than thrown, so an empty string is the caller's only
        // sign that encryption failed.
        return "";
    }

    /**
     * 解密
     */
    public static String decrypt(String encrypted) {
        try {
            byte[] enc = decrypt(getRawKey(ENCODE_KEY.getBytes(CHARSET_NAME)), toByte(encrypted));
            String result = new String(enc, CHARSET_NAME);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string when the input is not hex ciphertext this key can decrypt, so a
        // failure looks like an empty plaintext.
        return "";
    }

    /**
     * 获取key
     */
    private static byte[] getRawKey(byte[] key) throws Exception {
        // The seed bytes are not used as the key directly: a SHA1PRNG generator seeded with them
        // drives KeyGenerator to a 128-bit key. A round trip therefore works only while that
        // generator gives the same output for the same seed.
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(key);
        kgen.init(128, sr); //128
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    /**
     * 加密实现
     */
    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The bare "AES" name leaves mode and padding to the provider's default, and decrypt uses
        // the same name so the two match.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    /**
     * 解密实现
     */
    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    public static String toHex(String txt) {
        // Uses the platform default charset rather than CHARSET_NAME, and so does fromHex.
        return toHex(txt.getBytes());
    }

    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    public static byte[] toByte(String hexString) {
        // Each pair of hex digits makes one byte, and an odd trailing digit is dropped; "0AFF"
        // gives {10, -1}, because Integer.valueOf("FF", 16) is 255 and its byteValue is -1.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The 0x0f mask is needed because shifting a negative byte sign-extends it; for -1, both
        // (b >> 4) & 0x0f and b & 0x0f are 15, which gives "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
