package unnamed;

/**
 * FileUtil under another name.
 */
public class FileUtils extends FileUtil {
}
