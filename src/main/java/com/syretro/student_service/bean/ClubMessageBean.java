/*
 * Holds one club's details under a result code. Most fields are text, including the three song_
 * fields and group_id, which keep underscore names. Two int flags give the user's relation to the
 * club.
 */
package com.syretro.student_service.bean;

/**
 * Reply of one club's details as its members see them.
 */
public class ClubMessageBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    /**
     * president: 0 when the user is not the president. isJoin: 1 when he is a member.
     */
    public static class ItemListBean {
        private String img;
        private String clubName;
        private String clubMessage;
        private String feature;
        private String schoolName;
        /**
         * type is a String, while ClubTypeBean ids are ints, so matching the two needs a
         * conversion.
         */
        private String type;
        private String song_share;
        private String song_publish;
        private String song_comment;
        /**
         * The chat group id, as a String.
         */
        private String group_id;
        /**
         * president and isJoin are read separately; neither flag is derived from the other here.
         */
        private int president;
        private int isJoin;

        public String getImg() {
            return img;
        }

        public String getClubName() {
            return clubName;
        }

        public String getClubMessage() {
            return clubMessage;
        }

        public String getFeature() {
            return feature;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getType() {
            return type;
        }

        public String getSong_share() {
            return song_share;
        }

        public String getSong_publish() {
            return song_publish;
        }

        public String getSong_comment() {
            return song_comment;
        }

        public String getGroup_id() {
            return group_id;
        }

        public int getPresident() {
            return president;
        }

        public int getIsJoin() {
            return isJoin;
        }
    }
}
