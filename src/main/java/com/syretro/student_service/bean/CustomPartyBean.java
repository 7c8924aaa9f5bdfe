/*
 * Holds the party goods as a two-level list: classes under a result code, each class with its own
 * goods. Prices and rewards arrive as text.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the party goods classes, each with its goods.
 */
public class CustomPartyBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        /**
         * The class id is an int; each goods entry has its own separate int id.
         */
        private int id;
        private String className;
        private List<GoodsBean> goods;

        public int getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * One goods entry, kept under its class in the order the reply gives.
         */
        public static class GoodsBean {
            private int id;
            private String goodsName;
            /**
             * reward and store_price are Strings, so they are parsed before any arithmetic.
             */
            private String reward;
            private String store_price;
            /**
             * The icon reference, as a String.
             */
            private String icon_path;

            public int getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getReward() {
                return reward;
            }

            public String getStore_price() {
                return store_price;
            }

            public String getIcon_path() {
                return icon_path;
            }
        }
    }
}
