/*
 * Holds a decoded reply that lists the user's club chat groups: a result code, then one item list
 * with a version number and the groups, each with an id, a name and an image. Nothing here sets
 * the fields, so an absent value stays 0 or null.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the user's club chat groups, with the version of that list.
 */
public class GroupInfoBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        /**
         * An absent version reads as 0.
         */
        private int club_versions;
        private List<ListBean> list;

        public int getClub_versions() {
            return club_versions;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String clubName;
            private String img;

            public String getId() {
                return id;
            }

            public String getClubName() {
                return clubName;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
