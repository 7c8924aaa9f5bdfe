/*
 * Holds a ranking reply: a result code over one object that carries the rule text and the ranked
 * rows, each row a nickname, a title and a reward, all strings.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of a star ranking with its rule (HTML).
 */
public class StarElectBean {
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
         * Kept as raw markup, so setting it on a view as plain text would show the tags
         * themselves.
         */
        private String rule;
        private List<ListBean> list;

        public String getRule() {
            return rule;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nick_name;
            private String title;
            private String rewart;

            public String getNick_name() {
                return nick_name;
            }

            public String getTitle() {
                return title;
            }

            public String getRewart() {
                return rewart;
            }
        }
    }
}
