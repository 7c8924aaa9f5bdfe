package unnamed;

/**
 * LogUtils under another name.
 */
public class AppLog extends LogUtils {
}
