/*
 * Holds a result code and an ItemListBean with two lists: goodscart, one GoodscartBean per cart
 * line, and total, with the user's reward figures. Unlike the other reply beans, GoodscartBean has
 * setters for count and select, so the client changes lines in place after the reply is read.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the user's cart; select is the client's tick, not sent by the server.
 */
public class SettlementBean {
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
            private int id;
            /**
             * setCount does no check against goods_inventory, so any limit has to be applied by
             * the caller.
             */
            private int count;
            private int goods_inventory;
            /**
             * store_price is a double, so a line total is store_price times count; for example,
             * 2.5 times 3 gives 7.5. Binary doubles can show small rounding errors in such sums.
             */
            private double store_price;
            private int reward;
            private String goods_name;
            private String photo;
            /**
             * select starts false on every line, because the reply does not contain it and a
             * boolean field defaults to false.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getGoods_inventory() {
                return goods_inventory;
            }

            public double getStore_price() {
                return store_price;
            }

            public int getReward() {
                return reward;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPhoto() {
                return photo;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class TotalBean {
            private int my_reward;
            /**
             * my_reward is an int and reward_total a string, so comparing them needs reward_total
             * parsed first.
             */
            private String reward_total;

            public int getMy_reward() {
                return my_reward;
            }

            public String getReward_total() {
                return reward_total;
            }
        }
    }
}
