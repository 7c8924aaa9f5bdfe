/*
 * code is a String, so success is tested by equality with "100", not numerically.
 */
package com.syretro.student_service.bean;

/**
 * Reply that carries only a code ("100" is success).
 */
public class CodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
