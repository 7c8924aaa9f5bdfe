/*
 * Holds the reply to choosing a tutor: a result code over one object that pairs the asking user
 * and the chosen tutor with the need and signkey strings and a type string.
 */
package com.syretro.student_service.bean;

/**
 * Reply of a tutor choice: the user, the tutor, and the (encoded) amount to pay with its key.
 */
public class TutorMessageBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    /**
     * need: the amount, encoded with the first 16 characters of signkey; "0" is free.
     */
    public static class ItemListBean {
        /**
         * Both are plain strings. Nothing in this class decodes need, so callers handle the key
         * themselves.
         */
        private String need;
        private String signkey;
        /**
         * This type belongs to the item and is separate from the tutor's own type string below;
         * nothing here ties the two together.
         */
        private String type;
        private UserBean user;
        private TeacherBean teacher;

        public String getNeed() {
            return need;
        }

        public String getSignkey() {
            return signkey;
        }

        public String getType() {
            return type;
        }

        public UserBean getUser() {
            return user;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public static class UserBean {
            private String photo;
            private String username;

            public String getPhoto() {
                return photo;
            }

            public String getUsername() {
                return username;
            }
        }

        /**
         * The contact fields qq and mobile are strings, not numbers, so they are shown exactly as
         * given.
         */
        public static class TeacherBean {
            private String img;
            private String name;
            private String qq;
            private String mobile;
            private String type;
            private String content;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getQq() {
                return qq;
            }

            public String getMobile() {
                return mobile;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
