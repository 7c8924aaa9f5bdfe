/*
 * Plain data holder for a shop goods list reply: a result code and message plus an item list,
 * nested as ShopGoodsListBean, then ItemListBean, then GoodsclassListBean (a goods class), then
 * ThirdBean (one goods entry). Every member is a getter or setter over its own field; nothing is
 * computed, validated or copied. Getters hand back the stored list references themselves, so a
 * caller that edits a returned list changes the bean's content. Unset int fields read 0, unset
 * doubles 0.0, and unset strings and lists read null.
 */
package com.syretro.student_service.bean;

import java.util.List;

public class ShopGoodsListBean {
    private ItemListBean itemList;
    /**
     * No code here interprets the code; callers elsewhere compare it, for example against 0.
     */
    private int resultCode;
    private String resultMsg;

    public ItemListBean getItemList() {
        return itemList;
    }

    public void setItemList(ItemListBean itemList) {
        this.itemList = itemList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class ItemListBean {
        private String code;
        /**
         * Stays null until set; callers should check it before iterating.
         */
        private List<GoodsclassListBean> goodsclass_list;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<GoodsclassListBean> getGoodsclass_list() {
            return goodsclass_list;
        }

        public void setGoodsclass_list(List<GoodsclassListBean> goodsclass_list) {
            this.goodsclass_list = goodsclass_list;
        }

        public static class GoodsclassListBean {
            private String className;
            /**
             * An int, so a class whose id was never set reads as 0.
             */
            private int id;
            /**
             * Each goods class owns its own list of goods entries; it may be null or empty.
             */
            private List<ThirdBean> third;

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<ThirdBean> getThird() {
                return third;
            }

            public void setThird(List<ThirdBean> third) {
                this.third = third;
            }

            /**
             * One goods entry inside a class; its fields are independent, and no value here is
             * derived from another.
             */
            public static class ThirdBean {

                /**
                 * count and goods_cart_count are separate ints with no link kept between them in
                 * this bean.
                 */
                private int count;
                private String goodsName;
                private int goods_salenum;
                private int goods_cart_count;
                private int goods_inventory;
                private String icon_path;
                private int id;
                /**
                 * stock is a String while goods_inventory is an int; the bean holds both and never
                 * converts one into the other.
                 */
                private String stock;
                /**
                 * A binary double, so a price such as 0.1 is not held exactly; format it before
                 * showing it.
                 */
                private double store_price;

                public int getGoods_cart_count() {
                    return goods_cart_count;
                }

                public void setGoods_cart_count(int goods_cart_count) {
                    this.goods_cart_count = goods_cart_count;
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

                public void setGoods_inventory(int goods_inventory) {
                    this.goods_inventory = goods_inventory;
                }

                public String getIcon_path() {
                    return icon_path;
                }

                public void setIcon_path(String icon_path) {
                    this.icon_path = icon_path;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public double getStore_price() {
                    return store_price;
                }

                public void setStore_price(double store_price) {
                    this.store_price = store_price;
                }

                public String getStock() {
                    return stock;
                }

                public void setStock(String stock) {
                    this.stock = stock;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public int getGoods_salenum() {
                    return goods_salenum;
                }

                public void setGoods_salenum(int goods_salenum) {
                    this.goods_salenum = goods_salenum;
                }
            }
        }
    }
}
