/*
 * Read-only holder: resultCode has a getter but no setter.
 */
package com.syretro.student_service.bean;

/**
 * Reply that carries only a result code.
 */
public class BackBean {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
