/*
 * Holds the club audits as one itemList object with two separate lists, one of clubs and one of
 * club activities. Each entry carries a name and an int state code.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the user's club audits: the clubs and club activities he submitted, with their state.
 */
public class AuditClubBean {
    private int resultCode;
    /**
     * A single object, not a list; the two lists inside it are read separately.
     */
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        /**
         * Each club here becomes one type 1 AuditBean row.
         */
        private List<ClubBean> club;
        /**
         * Each activity here becomes one type 2 AuditBean row.
         */
        private List<ClubActivityBean> clubActivity;

        public List<ClubBean> getClub() {
            return club;
        }

        public List<ClubActivityBean> getClubActivity() {
            return clubActivity;
        }

        /**
         * deleteStatus: 0 under review, 1 passed, 2 refused.
         */
        public static class ClubBean {
            private String clubName;
            /**
             * Named deleteStatus but read as the audit state, with the codes given above.
             */
            private int deleteStatus;

            public String getClubName() {
                return clubName;
            }

            public int getDeleteStatus() {
                return deleteStatus;
            }
        }

        /**
         * status: 0 under review, 1 passed, 2 refused.
         */
        public static class ClubActivityBean {
            private String activityName;
            private int status;

            public String getActivityName() {
                return activityName;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
