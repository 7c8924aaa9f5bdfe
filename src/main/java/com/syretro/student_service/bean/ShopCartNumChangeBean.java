/*
 * Has only resultCode, which is set by reflection and left at 0 if the key is missing.
 */
package com.syretro.student_service.bean;

/**
 * Reply of a cart count change: only a result code.
 */
public class ShopCartNumChangeBean {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
