/*
 * Holds a list of club posts. Each post has its author's details, its text, its comment and like
 * counts as Strings, an int like flag, and two picture lists that pair by index.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of a club's posts. img holds the full pictures, miniName their thumbnails (same order).
 */
public class ClubDynamicBean {
    private int resultCode;
    private List<ItemListBean> itemList;

    public int getResultCode() {
        return resultCode;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * isFavour: 1 when the user liked the post.
     */
    public static class ItemListBean {
        /**
         * The post id is a String.
         */
        private String id;
        private String photo;
        private String nickName;
        private String date;
        private String school;
        private String content;
        /**
         * comment and favour are Strings, while isFavour is an int flag, so each is read in its
         * own way.
         */
        private String comment;
        private String favour;
        /**
         * Any value other than 1 means the user has not liked the post.
         */
        private int isFavour;
        /**
         * Entry i here pairs with entry i of miniName. If the two lists differ in length, reading
         * one at the other's index throws IndexOutOfBoundsException.
         */
        private List<String> img;
        private List<String> miniName;

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getDate() {
            return date;
        }

        public String getSchool() {
            return school;
        }

        public String getContent() {
            return content;
        }

        public String getComment() {
            return comment;
        }

        public String getFavour() {
            return favour;
        }

        public int getIsFavour() {
            return isFavour;
        }

        public List<String> getImg() {
            return img;
        }

        public List<String> getMiniName() {
            return miniName;
        }
    }
}
