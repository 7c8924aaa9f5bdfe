/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte with the
 * high nibble first. Encoding looks each nibble up in HEX_DIGITS. Decoding goes through
 * hexCharToNibble, which accepts either case and maps any other character to 0, so malformed input
 * yields zero nibbles rather than an error.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class HexUtils {
    /**
     * The index equals the nibble value, so a value masked to 0–15 picks its digit directly.
     */
    private static final char[] HEX_DIGITS = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };
    public static final byte[] EMPTY_BYTES = new byte[] {};

    public static String byteToHex(byte b) {
        char[] value = new char[2];
        value[1] = HEX_DIGITS[b & 0x0F];
        // b is sign-extended to int before the shift, and the & 0x0F keeps only the original high
        // nibble; for example (byte) 0xA5 gives 'A' here and '5' above, producing "A5".
        value[0] = HEX_DIGITS[(byte) (b >>> 4) & 0x0F];
        return new String(value);
    }

    /**
     * 将一个字节数组表示为一个String hex表示
     *
     * @param bytes
     *            字节数组
     * @return hex字符串，数组为空时返回 null
     */
    public static String bytesToHex(byte[] bytes) {
        String result = null;
        // Null and zero-length input both return null, not an empty string.
        if ((bytes != null) && (bytes.length != 0)) {
            char[] value = new char[bytes.length * 2];

            for (int i = 0; i < bytes.length; i++) {
                byte t = bytes[i];
                value[i * 2 + 1] = HEX_DIGITS[t & 0x0F];
                value[i * 2 + 0] = HEX_DIGITS[(byte) (t >>> 4) & 0x0F];
            }
            result = new String(value);
        }

        return result;
    }

    /**
     * 将单个hex字符组成的字符串转换为对应的数值
     * @param str 待转化的字符串
     * @return  转化后的数值，无法转换时为 0
     */
    public static byte parseHexByte(String str) {
        if ((str != null) && (str.length() == 1)) {
            char c = str.charAt(0);
            return hexCharToNibble(c);
        }
        return (byte) 0;
    }

    public static byte hexCharToNibble(char c) {
        if ((c >= '0') && (c <= '9')) {
            return (byte) (c - '0');
        } else if ((c >= 'a') && (c <= 'f')) {
            return (byte) ((c - 'a') + 10);
        } else if ((c >= 'A') && (c <= 'F')) {
            return (byte) ((c - 'A') + 10);
        }
        // Any non-hex character, such as a space or 'G', decodes as 0.
        return 0;
    }

    /**
     * 将hex字符串转换为字节数组
     *
     * @param str
     *            hex字符串
     * @return 字节数组
     */
    public static byte[] hexToBytes(String str) {
        if ((str == null) || (str.equals(""))) {
            // Null or empty input returns the shared EMPTY_BYTES instance rather than a new array.
            return EMPTY_BYTES;
        }
        int index;
        // The length is halved by integer division, so for odd-length input such as "ABC" the
        // trailing character is never read and one byte results.
        byte[] bHex = new byte[str.length() / 2];

        for (int i = 0; i < bHex.length; i++) {
            index = i * 2;
            char c0 = str.charAt(index);
            char c1 = str.charAt(index + 1);
            byte b0 = hexCharToNibble(c0);
            byte b1 = hexCharToNibble(c1);

            // Example: "FF" gives (15 << 4) + 15 = 255, which the cast stores as -1, while "1F"
            // gives 31.
            bHex[i] = (byte) (((b0 << 4)) + (b1));
        }

        return bHex;
    }


    public static void main(String[] args) {
        try {
            byte[] bytes = "Hello WebSocket World?".getBytes("gbk");
            System.out.println(bytesToHex(bytes));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
