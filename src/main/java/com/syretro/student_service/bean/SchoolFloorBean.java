/*
 * Holds a result code and a list of store rows, each with an int store id, floor and status; the
 * values match SchoolFloorItem's constructor in the same order.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the stores on a building's floors; store_status 0 free, 20 resting, else open.
 */
public class SchoolFloorBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private int store_id;
        /**
         * store_floor is an int, so floors compare numerically.
         */
        private int store_floor;
        private int store_status;

        public int getStore_id() {
            return store_id;
        }

        public int getStore_floor() {
            return store_floor;
        }

        public int getStore_status() {
            return store_status;
        }
    }
}
