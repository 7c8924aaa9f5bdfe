/*
 * Holds the clubs of one type as a list of id, name, message and image entries under a result
 * code.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the clubs of one type.
 */
public class ClubListBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        /**
         * The club id is an int, the same kind as clubId in ClubRecommendBean and
         * ClubActDetailsBean.
         */
        private int id;
        private String clubName;
        private String clubMessage;
        /**
         * The club image reference, as a String.
         */
        private String clubImg;

        public int getId() {
            return id;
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
