/*
 * Holds a result code and one ItemListBean with a meeting's name, type, add time and details, all
 * strings. The fields are set only by reflection and stay null when a key is missing.
 */
package com.syretro.student_service.bean;

/**
 * Reply of one past meeting.
 */
public class PartyOldDetailsBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String meetingName;
        private String type;
        private String addTime;
        private String details;

        public String getMeetingName() {
            return meetingName;
        }

        public String getType() {
            return type;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getDetails() {
            return details;
        }
    }
}
