/*
 * Holds the decoded head info for the user's page: name, photo, school and points as text, plus
 * three int codes for store state, approval and account type.
 */
package com.syretro.student_service.bean;

/**
 * Reply of the user's head info on the "me" page.
 */
public class MineHeadInfoBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    /**
     * state: the store state (-1/11 no store, 10 under review). approve: 0 under review,
     * 1 approved, 2 refused. type 2: VIP.
     */
    public static class ItemListBean {
        private String nickName;
        private String photo;
        private String school;
        private String integral;
        /**
         * A missing code reads as 0. For approve, 0 means under review, so a missing approve
         * cannot be told apart from a pending one.
         */
        private int state;
        private int approve;
        private int type;

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSchool() {
            return school;
        }

        public String getIntegral() {
            return integral;
        }

        public int getState() {
            return state;
        }

        public int getApprove() {
            return approve;
        }

        public int getType() {
            return type;
        }
    }
}
