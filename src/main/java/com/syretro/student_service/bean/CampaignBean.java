/*
 * Holds the user's club activities, both his own and those he joined, in one list. Each entry
 * carries a type flag, and its details are kept as text.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the user's club activities; type 0 is an activity of his own, others are joined.
 */
public class CampaignBean {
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
         * Only 0 marks an activity of the user's own; 1 or any other value counts as joined.
         */
        private int type;
        /**
         * The id is a String here, whereas club ids elsewhere are ints.
         */
        private String id;
        private String activityName;
        /**
         * The status is text, not an int code, so it is compared as a String.
         */
        private String activityStatus;
        private String activityAddress;
        private String date;
        /**
         * Image reference for the activity, as a String.
         */
        private String img;

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public String getDate() {
            return date;
        }

        public String getImg() {
            return img;
        }
    }
}
