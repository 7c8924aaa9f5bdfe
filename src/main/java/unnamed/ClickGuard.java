/*
 * Flags clicks arriving under one second after the last accepted one; only accepted clicks reset
 * the shared, class-locked timestamp.
 */
package unnamed;

public class ClickGuard {

    private static long lastClickMillis;

    public synchronized static boolean isRepeatedClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickMillis < 1000L) {
            return true;
        }

        lastClickMillis = currentTimeMillis;
        return false;
    }

}
