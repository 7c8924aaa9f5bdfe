/*
 * Holds the recommended club activities. Unlike most replies here it has no resultCode, so only
 * itemList can be read.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the recommended club activities.
 */
public class ClubRecommendBean {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        /**
         * activityId is a String while clubId is an int, so an entry links to its activity and its
         * club by ids of different types.
         */
        private String activityId;
        private int clubId;
        private String clubName;
        /**
         * Status as text, not an int code.
         */
        private String activityStatus;
        private String activityName;
        private String date;
        /**
         * The home-page picture reference for the activity, as a String.
         */
        private String activityHomepagePicturets;

        public String getActivityId() {
            return activityId;
        }

        public int getClubId() {
            return clubId;
        }

        public String getClubName() {
            return clubName;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getDate() {
            return date;
        }

        public String getActivityHomepagePicturets() {
            return activityHomepagePicturets;
        }
    }
}
