/*
 * Holds a result code and an ItemListBean with the picked lines in goodscart and their sums in
 * total. Unlike SettlementBean, this reply is read-only and keeps every line value as a string,
 * including id, price, reward and count; only price_total is a double.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the cart lines picked for checkout, with their totals.
 */
public class ShopCartBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private List<GoodscartBean> goodscart;
        private List<TotalBean> total;

        public List<GoodscartBean> getGoodscart() {
            return goodscart;
        }

        public List<TotalBean> getTotal() {
            return total;
        }

        public static class GoodscartBean {
            /**
             * id and store_id are strings here, while SettlementBean's cart lines use an int id,
             * so ids moved between the two need converting.
             */
            private String id;
            private String store_id;
            private String goods_name;
            private String store_price;
            private String reward;
            private String count;
            private String photo;

            public String getId() {
                return id;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getStore_price() {
                return store_price;
            }

            public String getReward() {
                return reward;
            }

            public String getCount() {
                return count;
            }

            public String getPhoto() {
                return photo;
            }
        }

        public static class TotalBean {
            /**
             * price_total is a double, while count_total and reward_total are strings. To check
             * the total against the lines, parse each store_price and count; for example, 2 of
             * "3.00" and 1 of "1.50" give 7.5.
             */
            private double price_total;
            private String count_total;
            private String reward_total;

            public double getPrice_total() {
                return price_total;
            }

            public String getCount_total() {
                return count_total;
            }

            public String getReward_total() {
                return reward_total;
            }
        }
    }
}
