/*
 * Wraps a list of maps in a Serializable so it can go into a Bundle. Despite its name it does not
 * implement Parcelable, and every map value must itself be serializable.
 */
package com.syretro.student_service.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The cart lines picked for checkout ({cart_id, count} maps), handed to the checkout screen in
 * a Bundle.
 */
public class ParcelableList implements Serializable {
    private List<Map<String, Object>> list;

    public List<Map<String, Object>> getList() {
        return list;
    }

    public void setList(List<Map<String, Object>> list) {
        this.list = list;
    }
}
