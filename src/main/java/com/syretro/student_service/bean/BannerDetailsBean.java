/*
 * Holds one banner's title, time and content as plain Strings under a result code.
 */
package com.syretro.student_service.bean;

/**
 * Reply of one banner's details.
 */
public class BannerDetailsBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    /**
     * All three fields are text. time is not parsed here, so any format arrives as given.
     */
    public static class ItemListBean {
        private String title;
        private String time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
