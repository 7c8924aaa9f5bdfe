/*
 * Holds the reply that lists a user's delivery addresses: a result code and one ItemListBean per
 * address, read only through getters. The class never creates the list, so itemList stays null
 * unless something sets the field.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the user's delivery addresses.
 */
public class ShopAddressListBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private int id;
        private String name;
        private String mobile;
        private String area_info;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArea_info() {
            return area_info;
        }
    }
}
