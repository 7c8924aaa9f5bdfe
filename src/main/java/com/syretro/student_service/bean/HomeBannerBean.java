/*
 * Holds the decoded home banner reply: a result code and a list of banners, each with an image URL
 * and an id. A missing list stays null rather than becoming empty.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the home banners.
 */
public class HomeBannerBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String img_url;
        private String id;

        public String getImg_url() {
            return img_url;
        }

        public String getId() {
            return id;
        }
    }
}
