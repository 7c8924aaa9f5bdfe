/*
 * Models one order's details reply in three levels: the order itself (receiver, status, total and
 * number), its goods lines in goods_list, and for each goods line the combination parts in
 * combin_info. Every level is read-only through getters and is filled by reflection, so a missing
 * key leaves its field null, or 0 for order_status.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of one goods order; order_status 10 to settle, 20 to ship, 30 to receive, 40 done.
 */
public class OderDetailsBean {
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
         * Field names mirror the reply's keys, including the capital N here, so renaming a field
         * stops it from being filled when mapping goes by field name.
         */
        private String receiver_Name;
        private String receiver_mobile;
        private String receiver_area_info;
        /**
         * order_status is an int, while the total price and order number stay strings and are not
         * parsed here.
         */
        private int order_status;
        private String order_total_price;
        private String order_num;
        private List<GoodsListBean> goods_list;

        public String getReceiver_Name() {
            return receiver_Name;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public String getReceiver_area_info() {
            return receiver_area_info;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getOrder_total_price() {
            return order_total_price;
        }

        public String getOrder_num() {
            return order_num;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {
            private String goods_name;
            private String goods_price;
            /**
             * goods_count and goods_price are strings, so parse them before multiplying; for
             * example "2" and "3.50" give 7.00.
             */
            private String goods_count;
            private String goods_mainphoto_path;
            /**
             * combin_info is null when its key is missing from the reply, so check it before
             * iterating.
             */
            private List<CombinInfoBean> combin_info;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public String getGoods_mainphoto_path() {
                return goods_mainphoto_path;
            }

            public List<CombinInfoBean> getCombin_info() {
                return combin_info;
            }

            public static class CombinInfoBean {
                private String name;
                private String img;

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
