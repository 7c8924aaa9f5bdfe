/*
 * Holds a single tutor reply: a result code over one object of string fields plus two string
 * lists, tags and photos. Only getters are exposed.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of one tutor's page.
 */
public class TutorDetailsBean {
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
         * The id is a string, not a number, so compare it with equals.
         */
        private String id;
        private String background;
        private String img;
        private String name;
        private String address;
        private String professional;
        private String content;
        /**
         * Tags and photos are lists of plain strings. Either one is null, not empty, when never
         * filled, so check before looping.
         */
        private List<String> tag;
        private List<String> photos;

        public String getId() {
            return id;
        }

        public String getBackground() {
            return background;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getProfessional() {
            return professional;
        }

        public String getContent() {
            return content;
        }

        public List<String> getTag() {
            return tag;
        }

        public List<String> getPhotos() {
            return photos;
        }
    }
}
