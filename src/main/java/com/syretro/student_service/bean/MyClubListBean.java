/*
 * Carries a club list reply: a result code and a list of ItemListBean rows, each with a club's id,
 * position, name, message and image. The fields have no setters or constructor, so they are set
 * only by reflection when the reply is mapped, and stay 0 or null for missing keys.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the user's clubs; position 0 is a club he created, others he joined.
 */
public class MyClubListBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private int id;
        private int position;
        private String clubName;
        private String clubMessage;
        private String clubImg;

        public int getId() {
            return id;
        }

        public int getPosition() {
            return position;
        }

        public String getClubName() {
            return clubName;
        }

        public String getClubMessage() {
            return clubMessage;
        }

        public String getClubImg() {
            return clubImg;
        }
    }
}
