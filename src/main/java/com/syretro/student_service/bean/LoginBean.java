/*
 * Holds a login reply in one flat object: a text result code and the user's whole profile,
 * including tokens, school, contact fields and HUANXIN_password. Every field except userLevel is
 * text. There are only getters, so the values can only be read after the object is filled.
 */
package com.syretro.student_service.bean;

/**
 * Reply of a login: code "100" is success; the rest is the user's profile.
 */
public class LoginBean {
    /**
     * code is text, so test for success with "100".equals(code). That returns false instead of
     * throwing when code is null.
     */
    private String code;
    private String user_id;
    private String userName;
    private String nickName;
    private String true_name;
    private String verify;
    private String xinGe_token;
    /**
     * The token fields are kept exactly as received, and nothing here checks them.
     */
    private String token;
    private String mobile;
    private String birthday;
    private String QQ;
    private String id_number;
    private String gender;
    private String dormitory;
    private String growthGrade;
    private String photo;
    private String integral;
    private String integrity;
    private String sina_openid;
    private String weiXin;
    private String interest;
    private String schoolId;
    private String schoolName;
    private String HUANXIN_password;
    /**
     * An absent userLevel reads as 0, which cannot be told apart from a real level of 0.
     */
    private int userLevel;

    public String getCode() {
        return code;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getVerify() {
        return verify;
    }

    public String getXinGe_token() {
        return xinGe_token;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getQQ() {
        return QQ;
    }

    public String getId_number() {
        return id_number;
    }

    public String getGender() {
        return gender;
    }

    public String getDormitory() {
        return dormitory;
    }

    public String getGrowthGrade() {
        return growthGrade;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegrity() {
        return integrity;
    }

    public String getSina_openid() {
        return sina_openid;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public String getInterest() {
        return interest;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getHUANXIN_password() {
        return HUANXIN_password;
    }

    public int getUserLevel() {
        return userLevel;
    }
}
