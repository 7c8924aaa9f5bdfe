/*
 * Holds a result code and a list of past-meeting rows, each with an id, name, type, address, add
 * time and image as strings.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the past meetings.
 */
public class PartyOldListBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * Shares meetingName, type and addTime with PartyOldDetailsBean's ItemListBean, but adds id,
     * meetingAddress and img and lacks details. The two are separate classes, so a change to one
     * does not reach the other.
     */
    public static class ItemListBean {
        private String id;
        private String meetingName;
        private String type;
        private String meetingAddress;
        private String addTime;
        private String img;

        public String getId() {
            return id;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public String getType() {
            return type;
        }

        public String getMeetingAddress() {
            return meetingAddress;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getImg() {
            return img;
        }
    }
}
