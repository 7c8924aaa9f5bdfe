/*
 * Holds a single club activity's details under a result code. Several int fields act as flags,
 * with the codes given in the comment on ItemListBean; the rest are text.
 */
package com.syretro.student_service.bean;

/**
 * Reply of one club activity.
 */
public class ClubActDetailsBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    /**
     * join: 1 when the user is signed up. cancel: 0 coming, 2 ended, 3 under way.
     * activityAttendee 1: members only. joinClub 0: the user is not in the club. charge 1: paid.
     */
    public static class ItemListBean {
        /**
         * The activity id is a String while clubId is an int, so the two are not interchangeable.
         */
        private String id;
        private int clubId;
        /**
         * join and cancel are independent: a user can be signed up (join 1) for an activity that
         * has ended (cancel 2).
         */
        private int join;
        private int cancel;
        /**
         * activityAttendee and joinClub are also independent. An activity for members only (1)
         * paired with joinClub 0 is the case where the user is outside the club.
         */
        private int activityAttendee;
        private int joinClub;
        /**
         * charge is a flag, and money carries the amount as text. A free activity (charge not 1)
         * can still hold a money value.
         */
        private int charge;
        private String money;
        /**
         * The detail pictures come as a single String, not a list.
         */
        private String activityDetailPictures;
        private String activityName;
        private String date;
        private String activityAddress;
        private String activityDescrible;
        /**
         * count, girl and school are ints, unlike the String counts in other replies.
         */
        private int count;
        private int girl;
        private int school;

        public String getId() {
            return id;
        }

        public int getClubId() {
            return clubId;
        }

        public int getJoin() {
            return join;
        }

        public int getCancel() {
            return cancel;
        }

        public int getActivityAttendee() {
            return activityAttendee;
        }

        public int getJoinClub() {
            return joinClub;
        }

        public int getCharge() {
            return charge;
        }

        public String getMoney() {
            return money;
        }

        public String getActivityDetailPictures() {
            return activityDetailPictures;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getDate() {
            return date;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public String getActivityDescrible() {
            return activityDescrible;
        }

        public int getCount() {
            return count;
        }

        public int getGirl() {
            return girl;
        }

        public int getSchool() {
            return school;
        }
    }
}
