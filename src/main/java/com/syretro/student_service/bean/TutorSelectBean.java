/*
 * Holds a grouped reply: a result code over a list of groups, each with a type name, a type code
 * as a string and its list of tutor rows.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of all tutors, grouped by type.
 */
public class TutorSelectBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String type_name;
        /**
         * type_name is the label and type the key. Both are strings, so match a group by type with
         * equals.
         */
        private String type;
        private List<ItemBean> item;

        public String getType_name() {
            return type_name;
        }

        public String getType() {
            return type;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private String id;
            private String img;
            private String name;
            private String content;
            /**
             * Each tutor's tags are a list of strings and are null when never filled.
             */
            private List<String> tag;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public List<String> getTag() {
                return tag;
            }
        }
    }
}
