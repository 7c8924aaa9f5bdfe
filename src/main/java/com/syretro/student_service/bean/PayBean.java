/*
 * Holds a result code and one ItemListBean with payUrl, out_trade_no and prestr, all strings kept
 * as received, with no setters to change them.
 */
package com.syretro.student_service.bean;

/**
 * Reply of a payment order: the pay page and the order's number and signed string.
 */
public class PayBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String payUrl;
        /**
         * out_trade_no is a string, so leading zeros and values longer than a number type can hold
         * survive unchanged.
         */
        private String out_trade_no;
        private String prestr;

        public String getPayUrl() {
            return payUrl;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getPrestr() {
            return prestr;
        }
    }
}
