/*
 * Holds a result code and one ItemListBean with the new order's long id and string number.
 */
package com.syretro.student_service.bean;

/**
 * Reply of a checkout: the new order; resultCode 1 means it failed.
 */
public class ShopCartOrderBean {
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
         * order_id is a long, like QueryOrderShopBean's, so the two can be matched without
         * narrowing.
         */
        private long order_id;
        private String order_num;

        public long getOrder_id() {
            return order_id;
        }

        public String getOrder_num() {
            return order_num;
        }
    }
}
