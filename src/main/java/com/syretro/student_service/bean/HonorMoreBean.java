/*
 * Holds a decoded reward-ranking reply: a result code, the ranked rows and a separate me entry for
 * the current user. Rows and me carry the same five fields but are distinct classes, so code that
 * renders both must read each through its own getters.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of a reward ranking; me is the user's own row, or null.
 */
public class HonorMoreBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private List<ListBean> list;
        /**
         * me stays null when the reply has no entry for the user, so check it before reading.
         */
        private MeBean me;

        public List<ListBean> getList() {
            return list;
        }

        public MeBean getMe() {
            return me;
        }

        public static class ListBean {
            /**
             * rownum and reward are text. Parse them before sorting or comparing, because as
             * strings "10" comes before "9".
             */
            private String rownum;
            private String username;
            private String school;
            private String reward;
            private String photo;

            public String getRownum() {
                return rownum;
            }

            public String getUsername() {
                return username;
            }

            public String getSchool() {
                return school;
            }

            public String getReward() {
                return reward;
            }

            public String getPhoto() {
                return photo;
            }
        }

        public static class MeBean {
            private String photo;
            private String username;
            private String school;
            private String rownum;
            private String reward;

            public String getPhoto() {
                return photo;
            }

            public String getUsername() {
                return username;
            }

            public String getSchool() {
                return school;
            }

            public String getRownum() {
                return rownum;
            }

            public String getReward() {
                return reward;
            }
        }
    }
}
