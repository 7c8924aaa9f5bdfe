/*
 * Holds the details of one help request: a result code and a flat item carrying every field any
 * kind of request may use, such as pickup and receipt addresses, goods data, reward and money. A
 * field that a given request does not carry reads as null. There are no setters, so the object can
 * only be read once it is filled.
 */
package com.syretro.student_service.bean;

/**
 * Reply of one help request's details.
 */
public class HelpDetailsBean {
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
         * needhelpType and type are text, so compare them with equals. Comparing strings with ==
         * can fail even when the characters match.
         */
        private String needhelpType;
        private String type;
        private String game_id;
        private String needhelpContent;
        private String receipt_phone;
        private String needhelpRemindertime;
        private String ed_time;
        private String accompany;
        private String witness_msg;
        private String pickup_phone;
        private String receipt_address;
        private String pickup_address;
        private String goods_type;
        /**
         * Money amounts are text, so callers must parse them before doing arithmetic. Parsing a
         * null or empty value throws an exception.
         */
        private String goods_money;
        private String contact_information;
        private String needhelpReward;
        private String money;

        public String getNeedhelpType() {
            return needhelpType;
        }

        public String getType() {
            return type;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getNeedhelpContent() {
            return needhelpContent;
        }

        public String getReceipt_phone() {
            return receipt_phone;
        }

        public String getNeedhelpRemindertime() {
            return needhelpRemindertime;
        }

        public String getEd_time() {
            return ed_time;
        }

        public String getAccompany() {
            return accompany;
        }

        public String getWitness_msg() {
            return witness_msg;
        }

        public String getPickup_phone() {
            return pickup_phone;
        }

        public String getReceipt_address() {
            return receipt_address;
        }

        public String getPickup_address() {
            return pickup_address;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getContact_information() {
            return contact_information;
        }

        public String getNeedhelpReward() {
            return needhelpReward;
        }

        public String getMoney() {
            return money;
        }
    }
}
