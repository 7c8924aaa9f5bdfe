/*
 * Holds a wallet reply as a result code plus one ItemListBean with four amounts, all kept as
 * strings exactly as received.
 */
package com.syretro.student_service.bean;

/**
 * Reply of the user's wallet.
 */
public class MineWalletBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    /**
     * The amounts are strings, so any sum or comparison of reward, use_reward and surplus_reward
     * needs parsing first, and each is null when its key is missing.
     */
    public static class ItemListBean {
        private String reward;
        private String use_reward;
        private String surplus_reward;
        private String gold;

        public String getReward() {
            return reward;
        }

        public String getUse_reward() {
            return use_reward;
        }

        public String getSurplus_reward() {
            return surplus_reward;
        }

        public String getGold() {
            return gold;
        }
    }
}
