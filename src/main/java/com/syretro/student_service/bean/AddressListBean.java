/*
 * Holds a result code and a list of id/name pairs, read only through getters.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the help-address list: the user's saved addresses.
 */
public class AddressListBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * One saved address. It has no setters, so callers only read its numeric id and name text.
     */
    public static class ItemListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
