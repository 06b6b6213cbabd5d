/*
 * Encrypts text to upper-case hex and decrypts such hex back; both directions go through run,
 * which builds a new AES/CBC/PKCS5 cipher from the fixed KEY and IV on every call. Because the key
 * and IV never change, hex made in any run or on any device decrypts in any other, and every
 * cipher failure comes out as IllegalStateException.
 */
package com.quarero.newRetail.sign;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with the app's key, as the older API takes passwords: the cipher text in
 * upper-case hex.
 */
public class AESOperatorUtil {
    private static final AESOperatorUtil INSTANCE = new AESOperatorUtil();
    private static final byte[] KEY = "qrjac0superapp16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "0102030405060708".getBytes(StandardCharsets.UTF_8);

    public static AESOperatorUtil getInstance() {
        return INSTANCE;
    }

    public String encrypt(String text) {
        // PKCS5 pads to whole 16-byte blocks, so 5 bytes of text give 16 cipher bytes (32 hex
        // chars), and 16 bytes give 32 (64 chars).
        byte[] out = run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public String decrypt(String hex) {
        // Halving drops an odd trailing hex digit; a pair such as "FF" parses to 255 and casts to
        // byte -1, and a non-hex pair throws NumberFormatException.
        byte[] in = new byte[hex.length() / 2];
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(run(Cipher.DECRYPT_MODE, in), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
