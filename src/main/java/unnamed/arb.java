package unnamed;

/**
 * LogUtils under another name.
 */
public class arb extends LogUtils {
}
