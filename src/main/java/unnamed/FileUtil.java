/*
 * Wraps path strings in File objects, passing null through, and creates directory trees.
 */
package unnamed;

import java.io.File;

/**
 * Turns the paths the image picker gives into files, and makes directories for downloads.
 */
public class FileUtil {
    public static File getFile(String path) {
        return path == null ? null : new File(path);
    }

    public static File toFile(String path) {
        return getFile(path);
    }

    public static File getFileByPath(String path) {
        return getFile(path);
    }

    /** Makes the directory and its parents when missing. */
    public static boolean createDir(String dir) {
        File file = new File(dir);
        // True when the directory already exists or mkdirs made it; false when it could not be
        // made, e.g. because a plain file has that path.
        return file.isDirectory() || file.mkdirs();
    }
}
