/*
 * Holds the store reply as a result code over one object with the store's name, its school's name
 * and its photo, all strings, read through getters only.
 */
package com.syretro.student_service.bean;

/**
 * Reply of the user's store as its change form shows it.
 */
public class StoreChangeBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String store_name;
        private String school_name;
        private String photo;

        public String getStore_name() {
            return store_name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
