/*
 * Holds a result code and one ItemListBean with five lists for the shop home. ActivityBean rows
 * add an inventory and a rebate price to the goods fields. GoodsBean and JsonlikeBean have the
 * same six fields but are separate classes, so code written for one cannot take the other.
 * GoodsclassBean and StorelistBean hold goods class and store tiles. No field has a setter; all
 * are set by reflection, and a list is null when its key is missing.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the campus shop's home: activity goods, goods, liked goods, goods classes and stores.
 */
public class ShopHomeBean {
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
         * Each list comes straight from the reply and may be null or empty, so check both before
         * looping to build rows.
         */
        private List<ActivityBean> activity;
        private List<GoodsBean> goods;
        private List<JsonlikeBean> jsonlike;
        private List<GoodsclassBean> goodsclass;
        private List<StorelistBean> storelist;

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<JsonlikeBean> getJsonlike() {
            return jsonlike;
        }

        public List<GoodsclassBean> getGoodsclass() {
            return goodsclass;
        }

        public List<StorelistBean> getStorelist() {
            return storelist;
        }

        public static class ActivityBean {
            private int goods_id;
            private int goods_inventory;
            private String goods_name;
            private String rebate_price;
            /**
             * rebate_price and store_price are both strings, so showing a saving needs both
             * parsed; for example, "8.00" and "6.50" give 1.5.
             */
            private String store_price;
            private String goods_photo;

            public int getGoods_id() {
                return goods_id;
            }

            public int getGoods_inventory() {
                return goods_inventory;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getRebate_price() {
                return rebate_price;
            }

            public String getStore_price() {
                return store_price;
            }

            public String getGoods_photo() {
                return goods_photo;
            }
        }

        /**
         * Field for field, this is the same shape as JsonlikeBean, but nothing ties the two, so a
         * key change in one has to be copied to the other by hand.
         */
        public static class GoodsBean {
            private int goods_id;
            private String goods_name;
            /**
             * goods_salenum is a string, so ordering by sales needs parsing: as text, "9" sorts
             * after "10".
             */
            private String goods_salenum;
            private String store_price;
            private String goods_state;
            private String goods_photo;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_salenum() {
                return goods_salenum;
            }

            public String getStore_price() {
                return store_price;
            }

            public String getGoods_state() {
                return goods_state;
            }

            public String getGoods_photo() {
                return goods_photo;
            }
        }

        /**
         * Rows of the jsonlike key. The field names match GoodsBean, so once the values are read
         * out both can go through the same display logic.
         */
        public static class JsonlikeBean {
            private int goods_id;
            private String goods_name;
            private String goods_salenum;
            private String store_price;
            private String goods_state;
            private String goods_photo;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_salenum() {
                return goods_salenum;
            }

            public String getStore_price() {
                return store_price;
            }

            public String getGoods_state() {
                return goods_state;
            }

            public String getGoods_photo() {
                return goods_photo;
            }
        }

        public static class GoodsclassBean {
            /**
             * goodsclass_id is a string, unlike the int goods_id, so it can be passed on as a key
             * without conversion.
             */
            private String goodsclass_id;
            private String photo;
            private String name;

            public String getGoodsclass_id() {
                return goodsclass_id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }
        }

        public static class StorelistBean {
            private String store_name;
            /**
             * count is a string as received, so parse it before any arithmetic.
             */
            private String count;
            private String photo;

            public String getStore_name() {
                return store_name;
            }

            public String getCount() {
                return count;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
