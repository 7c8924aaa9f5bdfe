/*
 * Callers read resultCode through its getter; no setter exists.
 */
package com.syretro.student_service.bean;

/**
 * Reply that carries only a result code.
 */
public class BackMsgBean {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
