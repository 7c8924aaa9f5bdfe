/*
 * Holds one club post with its comment list. The post fields match those in ClubDynamicBean except
 * that there are no thumbnails, and each comment has its own author details and a type flag.
 */
package com.syretro.student_service.bean;

import java.util.List;

/**
 * Reply of one club post with its comments; a comment of type 0 is the user's own.
 */
public class DynamicCommentBean {
    private int resultCode;
    private ItemListBean itemList;

    public int getResultCode() {
        return resultCode;
    }

    public ItemListBean getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String id;
        private String photo;
        private String nickName;
        private String date;
        private String school;
        private String content;
        /**
         * comment is a single String and is separate from comment_list. This class does not derive
         * one from the other.
         */
        private String comment;
        private String favour;
        private int isFavour;
        /**
         * Full pictures only. Unlike ClubDynamicBean, there is no miniName thumbnail list here.
         */
        private List<String> img;
        private List<CommentListBean> comment_list;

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

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public static class CommentListBean {
            /**
             * The comment id is a String.
             */
            private String commentId;
            private String photo;
            private String nickName;
            private String date;
            private String school;
            private String content;
            /**
             * Only 0 marks the user's own comment; any other value belongs to someone else.
             */
            private int type;

            public String getCommentId() {
                return commentId;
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

            public int getType() {
                return type;
            }
        }
    }
}
