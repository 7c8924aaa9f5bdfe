/*
 * Holds the challenge sections: each has a header, a type and its own list of job entries, read in
 * nested order.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the courage (challenge) list: sections with a header, each holding jobs.
 */
public class ChallengeListBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String header;
        /**
         * type is a String, so it is matched as text.
         */
        private String type;
        /**
         * The jobs under this header. They are read section by section, in list order.
         */
        private List<ItemBean> item;

        public String getHeader() {
            return header;
        }

        public String getType() {
            return type;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private String job;
            /**
             * Each job's id is a String.
             */
            private String id;

            public String getJob() {
                return job;
            }

            public String getId() {
                return id;
            }
        }
    }
}
