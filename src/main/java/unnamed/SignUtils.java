/*
 * Symmetric AES helper. createKey makes a per-payment key, and encrypt and decrypt both get their
 * Cipher from cipher(), which checks the key length and uses the key's first 16 bytes. encrypt
 * turns key problems into IllegalArgumentException. decrypt folds key, hex and padding failures
 * into one checked IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding of the amounts sent to the payment endpoints, shared with the backend.
 * <p>
 * A key is a string of at least 16 characters; its first 16 bytes in UTF-8 are an AES-128 key.
 * A value is encrypted as its UTF-8 bytes with AES/ECB/PKCS5Padding and sent as the upper-case hex
 * of the cipher text (HexUtils), e.g. "1" becomes 32 hex digits. The key itself travels in
 * plain beside the value (signkey), and the backend decodes the value with it. The backend encodes
 * the values it sends (such as a tutor's deposit) the same way, with the first 16 characters of
 * the signkey it sends with them.
 */
public class SignUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * AES-128 key length in bytes; also the length of keys made by createKey.
     */
    private static final int KEY_BYTES = 16;
    /**
     * 62 characters, each one byte in UTF-8, so a generated key is exactly 16 bytes.
     */
    private static final char[] KEY_CHARS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A new random key of 16 letters and digits. It also serves as the order number of the
     * payment it encodes.
     */
    public static String createKey() {
        char[] key = new char[KEY_BYTES];
        for (int i = 0; i < key.length; i++) {
            // Each of the 16 characters is drawn independently with nextInt(62).
            key[i] = KEY_CHARS[RANDOM.nextInt(KEY_CHARS.length)];
        }
        return new String(key);
    }

    /**
     * Encrypts value with key.
     *
     * @return the cipher text in upper-case hex
     * @throws IllegalArgumentException if key is shorter than 16 bytes
     */
    public static String encrypt(String value, String key) {
        try {
            // Example: a 1-byte value pads to one 16-byte block, giving 32 hex digits; a 16-byte
            // value gives two blocks, 64 digits, because PKCS5 always adds padding.
            return HexUtils.bytesToHex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            // Checked crypto errors become unchecked here; a key that is too short already throws
            // IllegalArgumentException from cipher.
            throw new IllegalArgumentException("cannot encrypt with this key", e);
        }
    }

    /**
     * Decrypts what encrypt made with the same key.
     *
     * @param value the cipher text in hex, either case
     * @throws IOException if value is not a cipher text of this key
     */
    public static String decrypt(String value, String key) throws IOException {
        try {
            // The catch also takes IllegalArgumentException, so a key shorter than 16 bytes is
            // reported here as IOException, unlike in encrypt.
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(HexUtils.hexToBytes(value)), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("cannot decrypt with this key", e);
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] keyBytes = key.getBytes(UTF_8);
        // Bytes are counted, not characters: a key of 6 three-byte characters passes with 18
        // bytes.
        if (keyBytes.length < KEY_BYTES) {
            throw new IllegalArgumentException("key shorter than " + KEY_BYTES + " bytes");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Only bytes 0 to 15 form the key; the rest are ignored, so keys with the same first 16
        // bytes act as the same key.
        cipher.init(mode, new SecretKeySpec(keyBytes, 0, KEY_BYTES, "AES"));
        return cipher;
    }
}
