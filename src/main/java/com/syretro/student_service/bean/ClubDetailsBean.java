/*
 * Holds one club's page in a single itemList object, made of three parts. members sorts member
 * nicknames into four role lists plus a president, activitys lists recent activities, and goldSort
 * lists a ranking. join and groupId describe the user's standing and the club's chat group.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of one club's page: its members, recent activities and gold ranking.
 */
public class ClubDetailsBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    /**
     * join: 1 when the user is a member; groupId is the club's chat group.
     */
    public static class ItemListBean {
        private int join;
        /**
         * groupId is a String id for the chat group.
         */
        private String groupId;
        /**
         * A single object holding the role lists, unlike activitys and goldSort, which are lists.
         */
        private MembersBean members;
        private List<ActivitysBean> activitys;
        private List<GoldSortBean> goldSort;

        public int getJoin() {
            return join;
        }

        public String getGroupId() {
            return groupId;
        }

        public MembersBean getMembers() {
            return members;
        }

        public List<ActivitysBean> getActivitys() {
            return activitys;
        }

        public List<GoldSortBean> getGoldSort() {
            return goldSort;
        }

        public static class MembersBean {
            private String president;
            /**
             * The member count is a String, so arithmetic on it needs a parse first.
             */
            private String memberCount;
            /**
             * machinate, operation, publicity and common each hold only nicknames. A member
             * appears under the role list the reply puts him in.
             */
            private List<MachinateBean> machinate;
            private List<OperationBean> operation;
            private List<PublicityBean> publicity;
            private List<CommonBean> common;

            public String getPresident() {
                return president;
            }

            public String getMemberCount() {
                return memberCount;
            }

            public List<MachinateBean> getMachinate() {
                return machinate;
            }

            public List<OperationBean> getOperation() {
                return operation;
            }

            public List<PublicityBean> getPublicity() {
                return publicity;
            }

            public List<CommonBean> getCommon() {
                return common;
            }

            /**
             * MachinateBean, OperationBean, PublicityBean and CommonBean have the same single
             * nickName field but are distinct types. A list of one cannot be assigned to a
             * variable of another, so each is handled separately.
             */
            public static class MachinateBean {
                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }

            public static class OperationBean {
                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }

            public static class PublicityBean {
                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }

            public static class CommonBean {
                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }
        }

        public static class ActivitysBean {
            private String id;
            private String activityName;
            private String activityDescrible;
            private String addTime;
            /**
             * count is a String here, so it is shown or parsed, not summed directly.
             */
            private String count;
            /**
             * path is the activity's picture reference, as a String.
             */
            private String path;

            public String getId() {
                return id;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getActivityDescrible() {
                return activityDescrible;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getCount() {
                return count;
            }

            public String getPath() {
                return path;
            }
        }

        /**
         * One entry of the gold ranking, in the order the reply gives.
         */
        public static class GoldSortBean {
            private String nickName;
            /**
             * integral is a String. Compared as text, "9" sorts after "10", so numeric order needs
             * a parse first.
             */
            private String integral;
            private String path;

            public String getNickName() {
                return nickName;
            }

            public String getIntegral() {
                return integral;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
