/*
 * Has the same shape as the other ranking reply, a result code over a rule and a row list. Each
 * row also has an int type that, unlike every other field, has a setter.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of the star-of-scheming ranking with its rule (HTML); type is set by the screen.
 */
public class StarGrowthBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String rule;
        private List<ListBean> list;

        public String getRule() {
            return rule;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nickname;
            private String reward;
            /**
             * Being an int, it reads 0 until setType is called. It is the only member here that
             * outside code can change.
             */
            private int type;

            public String getNickname() {
                return nickname;
            }

            public String getReward() {
                return reward;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
