/*
 * Holds a result code and one ItemListBean describing a goods item, read only through getters and
 * set by reflection. The types are mixed: id is a string while goods_store_id and goods_inventory
 * are ints, and goods_count, reward and store_price stay strings as received.
 */
package com.syretro.student_service.bean;

/**
 * Reply of one goods item; hxName is the seller's chat id.
 */
public class ShopGoodsDetailsBean {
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
        private int goods_store_id;
        /**
         * goods_inventory is an int and goods_count a string, so comparing them means parsing
         * goods_count first. A missing key leaves the int at 0.
         */
        private int goods_inventory;
        private String hxName;
        private String name;
        private String goods_name;
        private String goods_logo;
        private String goods_count;
        private String reward;
        /**
         * store_price and reward are strings, so parse them before any sum; for example, a price
         * of "4.50" times 2 gives 9.0.
         */
        private String store_price;
        private String goods_details_mobile;
        private String photo;

        public String getId() {
            return id;
        }

        public int getGoods_store_id() {
            return goods_store_id;
        }

        public int getGoods_inventory() {
            return goods_inventory;
        }

        public String getHxName() {
            return hxName;
        }

        public String getName() {
            return name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getReward() {
            return reward;
        }

        public String getStore_price() {
            return store_price;
        }

        public String getGoods_details_mobile() {
            return goods_details_mobile;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
