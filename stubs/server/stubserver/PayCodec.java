/*
 * Replacement (stubs/) for the app's backend: the amount rule, written from the app's callers.
 * The app sends amounts as SignUtils.encrypt(amount, key) (LevelOrder pay_money with key = signkey,
 * updateGold gold with key = the wallet order number) and reads the tutor deposit as
 * SignUtils.decrypt(need, signkey[0..16]). This file is the ONE place that knows the rule.
 */
package stubserver;

final class PayCodec {
    private PayCodec() {
    }

    /**
     * DECODE HOOK (SignUtils rule): the plain amount text inside value, made with key. Pass-through
     * until the rule is given. Returns null when value was not made with key.
     */
    static String decode(String value, String key) {
        return value;
    }

    /**
     * ENCODE HOOK (SignUtils rule): what SignUtils.decrypt(result, key) turns back into plain.
     * Pass-through until the rule is given.
     */
    static String encode(String plain, String key) {
        return plain;
    }

    /** The amount in value, or -1 when it does not decode to a number. */
    static double amount(String value, String key) {
        try {
            String plain = decode(value, key);
            return plain == null ? -1 : Double.parseDouble(plain.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
