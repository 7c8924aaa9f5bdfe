/*
 * Holds a result code, an ItemListBean wrapper and its order_list of OrderListBean orders. Each
 * order has its id, status, number, total and store name, plus five string lists that describe its
 * goods lines. A reader rebuilds goods line i by reading element i of id_list, photo_list,
 * price_list, count_list and name_list together. The fields have no setters and are filled by
 * reflection.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the user's goods orders. The *_list fields run in parallel: index i is one goods line.
 */
public class QueryOrderShopBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        /**
         * order_status: 10 to settle, 20 to ship, 30 to receive, 40 done.
         */
        public static class OrderListBean {
            /**
             * order_id is a long, so ids beyond the int range still fit, while order_num stays a
             * string.
             */
            private long order_id;
            private int order_status;
            private String order_num;
            private String order_total_price;
            private String store_name;
            /**
             * The five lists only work at equal lengths. Looping to id_list.size() and calling
             * photo_list.get(i) throws IndexOutOfBoundsException if photo_list is shorter, and a
             * list is null when its key is missing. For an order with two goods, each list has two
             * entries and index 1 is the second goods.
             */
            private List<String> id_list;
            private List<String> photo_list;
            private List<String> price_list;
            private List<String> count_list;
            private List<String> name_list;

            public long getOrder_id() {
                return order_id;
            }

            public int getOrder_status() {
                return order_status;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getOrder_total_price() {
                return order_total_price;
            }

            public String getStore_name() {
                return store_name;
            }

            public List<String> getId_list() {
                return id_list;
            }

            public List<String> getPhoto_list() {
                return photo_list;
            }

            public List<String> getPrice_list() {
                return price_list;
            }

            public List<String> getCount_list() {
                return count_list;
            }

            public List<String> getName_list() {
                return name_list;
            }
        }
    }
}
