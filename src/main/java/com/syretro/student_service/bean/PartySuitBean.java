/*
 * Holds a result code and a list of suit rows that are read only through getters. The fields are
 * filled by reflection and stay 0 or null for missing keys.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of 10054 (get_goods_suits_all.shtml): the party suits on offer. Each suit is one goods
 * (goods_id, opened in PartyDetailsActivity) sold as a set (combin_ids, combin_version) by one
 * store; these are the values addGoodsSuitToCart (10055) sends back.
 */
public class PartySuitBean {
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
         * goods_id is an int, while store_id, combin_ids and combin_version are strings, so they
         * can be sent back in the form they were received without conversion.
         */
        private int goods_id;
        private String store_id;
        private String combin_ids;
        private String combin_version;
        private String name;
        /**
         * The price is a string as received, so parse it before any arithmetic.
         */
        private String price;
        private String img;

        public int getGoods_id() {
            return goods_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getCombin_ids() {
            return combin_ids;
        }

        public String getCombin_version() {
            return combin_version;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }
    }
}
