/*
 * Holds one store application, with its address and state, under a result code.
 */
package com.syretro.student_service.bean;

/**
 * Reply of the user's store application under audit.
 */
public class AuditShopBean {
    private int resultCode;
    /**
     * A single application object, not a list.
     */
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String address;
        /**
         * status is a String, unlike the int state codes of the club audits, so it is compared as
         * text.
         */
        private String status;

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }
    }
}
