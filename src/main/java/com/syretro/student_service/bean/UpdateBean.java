/*
 * Holds one android entry with version, download url and notes, all strings. Ordering ver against
 * another version therefore needs parsing first.
 */
package com.syretro.student_service.bean;

/**
 * The app version file: the newest Android version, its download url and its notes.
 */
public class UpdateBean {
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean {
        private String ver;
        private String url;
        private String info;

        public String getVer() {
            return ver;
        }

        public String getUrl() {
            return url;
        }

        public String getInfo() {
            return info;
        }
    }
}
