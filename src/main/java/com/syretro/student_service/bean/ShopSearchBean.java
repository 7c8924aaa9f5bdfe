/*
 * Holds a search reply as a result code plus a flat list of goods rows. It exposes only getters,
 * so callers read what was filled in and can change nothing through it.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of a goods search.
 */
public class ShopSearchBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private int goods_id;
        private String goods_name;
        /**
         * Price, sale count, state and photo are all kept as strings, so any arithmetic on price
         * or sale count needs parsing by the caller first.
         */
        private String store_price;
        private String goods_salenum;
        private String goods_state;
        private String goods_photo;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getStore_price() {
            return store_price;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public String getGoods_state() {
            return goods_state;
        }

        public String getGoods_photo() {
            return goods_photo;
        }
    }
}
