/*
 * Holds the decoded list of help requests the user has claimed. Each request has a state, an id, a
 * title, reward text and money.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the help requests the user claimed; stateName "2" under way, "3" done.
 */
public class MineClaimBean {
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
         * stateName is text, so test it with "2".equals(stateName) or "3".equals(stateName). Any
         * other value, including null, matches neither.
         */
        private String stateName;
        private String id;
        private String title;
        private String needhelpReward;
        private String money;

        public String getStateName() {
            return stateName;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNeedhelpReward() {
            return needhelpReward;
        }

        public String getMoney() {
            return money;
        }
    }
}
