/*
 * Holds the decoded profile reply: a text code and a result object with the user's fields, from
 * photo and student card to contact ids and approval. Every field is text except gender, which is
 * an int. There are only getters, so the object can only be read once it is filled.
 */
package com.syretro.student_service.bean;

/**
 * Reply of the user's profile: code "100" is success, result the profile.
 */
public class MineInfoBean {
    /**
     * Check "100".equals(code) before reading result, because with any other code result may be
     * null.
     */
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * approve: "0" under review, "1" approved, "2" refused. gender: 1 male, 0 female.
     */
    public static class ResultBean {
        /**
         * approve is text here, unlike the int approve in MineHeadInfoBean. Compare it with
         * "1".equals(approve), not == 1.
         */
        private String approve;
        private String photo;
        private String student_card;
        private String nickName;
        private String true_name;
        private String birthday;
        private String schoolName;
        private String dormitory;
        private String interest;
        private String growthGrade;
        private String teacher;
        private String integral;
        private String integrity;
        private String QQ;
        private String weiXin;
        private String mobile;
        private String sina_openid;
        /**
         * demand and sort are kept as received, and nothing here interprets them.
         */
        private String demand;
        /**
         * gender reads 0 when absent, and the doc comment counts 0 as female, so a missing gender
         * looks the same as female.
         */
        private int gender;
        private String sort;

        public String getApprove() {
            return approve;
        }

        public String getPhoto() {
            return photo;
        }

        public String getStudent_card() {
            return student_card;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getDormitory() {
            return dormitory;
        }

        public String getInterest() {
            return interest;
        }

        public String getGrowthGrade() {
            return growthGrade;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getIntegral() {
            return integral;
        }

        public String getIntegrity() {
            return integrity;
        }

        public String getQQ() {
            return QQ;
        }

        public String getWeiXin() {
            return weiXin;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSina_openid() {
            return sina_openid;
        }

        public String getDemand() {
            return demand;
        }

        public int getGender() {
            return gender;
        }

        public String getSort() {
            return sort;
        }
    }
}
