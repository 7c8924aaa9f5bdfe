/*
 * Holds the reply for the user's store: a result code and one item with the store's id, state
 * code, name, owner, school, building and floor, plus a list of orders. Each order carries
 * receiver, address, mobile and add time, with its own list of goods giving name and count.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the user's store with its orders; store_state 15 is open.
 */
public class MineStoreBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String id;
        /**
         * store_state is an int that reads 0 when absent, so a missing value never equals the open
         * code 15.
         */
        private int store_state;
        private String store_name;
        private String nickname;
        private String school_name;
        private String photo;
        private String SchoolBuildingName;
        private String floor;
        /**
         * my_store is null rather than empty when the reply omits orders, so check it before
         * iterating.
         */
        private List<MyStoreBean> my_store;

        public String getId() {
            return id;
        }

        public int getStore_state() {
            return store_state;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSchoolBuildingName() {
            return SchoolBuildingName;
        }

        public String getFloor() {
            return floor;
        }

        public List<MyStoreBean> getMy_store() {
            return my_store;
        }

        public static class MyStoreBean {
            private String receiver;
            private String address;
            private String mobile;
            /**
             * addtime is text, and nothing here parses it.
             */
            private String addtime;
            private List<GoodsBean> goods;

            public String getReceiver() {
                return receiver;
            }

            public String getAddress() {
                return address;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddtime() {
                return addtime;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String goods_name;
                /**
                 * goods_count is text, so parse it before adding. For example, joining "2" and "3"
                 * as strings gives "23", not 5.
                 */
                private String goods_count;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_count() {
                    return goods_count;
                }
            }
        }
    }
}
