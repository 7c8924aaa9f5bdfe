/*
 * Holds the help-request list in a positional reply. The first element carries the category
 * counts, the request rows and the user's integral; the second carries only the total count.
 * Callers index itemList by position to reach each part.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the help-request list. itemList[0] holds typelist, list and integral; itemList[1]
 * holds total_count, so one element class carries all four.
 */
public class DemandBean {
    private int resultCode;
    /**
     * Reading total_count needs itemList.size() of at least 2, since it is read from get(1). On
     * element 0 total_count is null; on element 1 typelist and list are null and integral is 0.
     */
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * integral above 0: the user is a VIP and sees the list.
     */
    public static class ItemListBean {
        /**
         * Read from element 0. A value of 0 there means the user is not a VIP and is not shown the
         * list.
         */
        private int integral;
        /**
         * total_count is a String, so a numeric use needs a parse first.
         */
        private String total_count;
        /**
         * Per-category counts as Strings, in the order the reply gives.
         */
        private List<TypelistBean> typelist;
        private List<ListBean> list;

        public int getIntegral() {
            return integral;
        }

        public String getTotal_count() {
            return total_count;
        }

        public List<TypelistBean> getTypelist() {
            return typelist;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class TypelistBean {
            private String count;

            public String getCount() {
                return count;
            }
        }

        /**
         * needhelpStatus "1": expired. times: the deadline in milliseconds. type is the category
         * ("1".."5"), needhelpType its sub-type. sex 1: male.
         */
        public static class ListBean {
            private int id;
            private String needhelpStatus;
            /**
             * A long, because a millisecond count passes 2,147,483,647 (the int maximum) after
             * about 24.8 days.
             */
            private long times;
            /**
             * type is a String, so the categories "1" to "5" are matched as text, not as ints.
             */
            private String type;
            private String needhelpType;
            private String name;
            private String school;
            private String content;
            private String needhelpTime;
            private String needhelpReward;
            private String money;
            private String photo;
            /**
             * Only 1 means male; every other value, including the default 0, is treated as not
             * male.
             */
            private int sex;

            public int getId() {
                return id;
            }

            public String getNeedhelpStatus() {
                return needhelpStatus;
            }

            /**
             * The only setter in this reply. needhelpStatus is the one field that can change after
             * the reply is read, for example set to "1" to mark a row expired.
             */
            public void setNeedhelpStatus(String needhelpStatus) {
                this.needhelpStatus = needhelpStatus;
            }

            public long getTimes() {
                return times;
            }

            public String getType() {
                return type;
            }

            public String getNeedhelpType() {
                return needhelpType;
            }

            public String getName() {
                return name;
            }

            public String getSchool() {
                return school;
            }

            public String getContent() {
                return content;
            }

            public String getNeedhelpTime() {
                return needhelpTime;
            }

            public String getNeedhelpReward() {
                return needhelpReward;
            }

            public String getMoney() {
                return money;
            }

            public String getPhoto() {
                return photo;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
