/*
 * Keeps strings on disk as one UTF-8 file per key, in a cacheUtils folder under the application's
 * cache directory.
 */
package com.blankj.utilcode.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Replacement (stubs/) for blankj's utilcode CacheUtils: written from the app's callers. Strings
 * kept on disk, one file per key in the app's cache directory.
 */
public final class CacheUtils {
    private static final CacheUtils instance = new CacheUtils();

    private CacheUtils() {
    }

    public static CacheUtils getInstance() {
        return instance;
    }

    private static File dir() {
        return new File(Utils.getApp().getCacheDir(), "cacheUtils");
    }

    public synchronized void put(String key, String value) {
        try {
            File dir = dir();
            Files.createDirectories(dir.toPath());
            Files.write(new File(dir, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public synchronized String getString(String key, String defaultValue) {
        File file = new File(dir(), key);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : defaultValue;
        } catch (IOException e) {
            return defaultValue;
        }
    }
}
