/*
 * Subclasses the support library file provider without adding any behaviour.
 */
package com.syretro.student_service.appInfo;

public class FileProvider extends android.support.v4.content.FileProvider {
    /**
     * 请参考 support-v4 包下的内容
     */
}
