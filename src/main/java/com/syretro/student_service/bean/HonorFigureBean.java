/*
 * Holds the decoded honour-chart reply: a result code and an item list with an int max and entries
 * that each carry a time label and a float reward.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the user's week of rewards for the honour chart.
 */
public class HonorFigureBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        /**
         * max is an int and reward is a float, so dividing a reward by max needs no cast. If max
         * is 0, the result is Infinity, or NaN when the reward is also 0.
         */
        private int max;
        private List<ListBean> list;

        public int getMax() {
            return max;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String time;
            private float reward;

            public String getTime() {
                return time;
            }

            public float getReward() {
                return reward;
            }
        }
    }
}
