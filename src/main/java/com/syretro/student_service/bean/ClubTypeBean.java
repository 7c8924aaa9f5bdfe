/*
 * Holds the club types as id, name and image entries. There is no resultCode, only the list.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the club types.
 */
public class ClubTypeBean {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        /**
         * The type id is an int, so a type stored as text elsewhere needs a conversion to match
         * it.
         */
        private int id;
        private String name;
        private String imgUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /** The type picker shows each type by this text. */
        @Override
        public String toString() {
            return name;
        }
    }
}
