/*
 * Holds a class-list reply: a result code and one wrapper object around the list of goods classes,
 * so the list is reached through getItemList().getGoodsclass_list().
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the goods classes of a store.
 */
public class ShopSortBean {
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
         * No default list is assigned, so this stays null when it is never filled.
         */
        private List<GoodsclassListBean> goodsclass_list;

        public List<GoodsclassListBean> getGoodsclass_list() {
            return goodsclass_list;
        }

        public static class GoodsclassListBean {
            private String id;
            private String className;

            public String getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }
        }
    }
}
