/*
 * Replacement (stubs/) for the app's backend: the amount rule, written from the app's callers.
 * The app sends amounts as SignUtils.encrypt(amount, key) (LevelOrder pay_money with key = signkey,
 * updateGold gold with key = the wallet order number) and reads the tutor deposit as
 * SignUtils.decrypt(need, signkey[0..16]). This file is the ONE place that knows the rule, as
 * unnamed/SignUtils states it: AES-128/ECB/PKCS5Padding keyed by the key's first 16 UTF-8 bytes,
 * the cipher text as upper-case hex.
 */
package stubserver;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;

final class PayCodec {
    private PayCodec() {
    }

    /** DECODE HOOK (SignUtils rule): the plain text inside value, made with key; null if it was not. */
    static String decode(String value, String key) {
        try {
            if (value.isEmpty() || value.length() % 2 != 0) return null;
            byte[] bytes = new byte[value.length() / 2];
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** ENCODE HOOK (SignUtils rule): what SignUtils.decrypt(result, key) turns back into plain. */
    static String encode(String plain, String key) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02X", b & 0xFF));
        return hex.toString();
    }

    /** The amount in value, or -1 when it does not decode to a number. */
    static double amount(String value, String key) {
        String plain = decode(value, key);
        return plain == null ? -1 : Model.num(plain);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        if (k.length < 16) throw new IllegalArgumentException("key shorter than 16 bytes");
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, 0, 16, "AES"));
        return c;
    }
}
