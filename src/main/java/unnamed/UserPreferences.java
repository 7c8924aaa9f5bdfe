/*
 * Persists the signed-in user's profile, tokens and app flags in one SharedPreferences file named
 * by PREFS_NAME. Each setter opens an Editor, writes one key and saves it, mostly with synchronous
 * commit(). Each getter reads its key with a fixed default, usually "" or false. The aliases near
 * the end forward to these accessors, so several method names share one stored key, and clear() or
 * clearPreferences wipes every key at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UserPreferences {

    // Calls Editor.apply() via reflection when available, falling back to commit()
    static class EditorCompat {
        private EditorCompat() {}
        /**
         * Resolved once, when EditorCompat is first loaded; null when Editor has no public
         * apply().
         */
        private static final Method applyMethod = findApplyMethod();
        
        private static Method findApplyMethod() {
            Method applyMethod = null;
            try {
                Class<Editor> cls = Editor.class;
                // getMethod finds only public methods; a missing apply() is caught below and
                // leaves the result null.
                applyMethod = cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return applyMethod;
        }
        
        /**
         * Uses apply() when it was found. If it is absent, or the reflective call throws one of
         * the three caught exceptions, this falls through to a synchronous commit().
         */
        public static void applyEditor(Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused2) {
            } catch (InvocationTargetException unused3) {
            }
            editor.commit();
        }
    }

    /**
     * Renaming this file name would leave every stored value behind in the old file.
     */
    private static final String PREFS_NAME = "Student_Service";
    private SharedPreferences prefs = null, backupPrefs = null;

    public static void clearPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        Editor editor = settings.edit();
        editor.clear();
        // Unlike the instance clear(), this goes through EditorCompat, so the wipe may be written
        // to disk asynchronously by apply().
        EditorCompat.applyEditor(editor);
    }

    public UserPreferences(Context context) {
        // Opens the same file on every construction; every instance method below reads or writes
        // it through prefs.
        this.prefs = context.getSharedPreferences(PREFS_NAME, 0);
    }


    /**
     * The only setter that calls apply() directly. Readers of this preferences object see the
     * value at once, while the disk write happens in the background.
     */
    public void setFirstLaunch(boolean isFrist) {
        Editor editor = this.prefs.edit();
        editor.putBoolean("isFirst", isFrist);
        editor.apply();
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install or a cleared file counts as a first launch.
        return this.prefs.getBoolean("isFirst", true);
    }

    public void setServerTime(String serverTime) {
        Editor editor = this.prefs.edit();
        editor.putString("serverTime", serverTime);
        // commit() writes synchronously on the calling thread; its boolean result is ignored here,
        // as in the other committing setters.
        editor.commit();
    }

    public String getServerTime() {
        // Strings default to "", so an unset value and a saved empty string cannot be told apart.
        return this.prefs.getString("serverTime", "");
    }

    public void setTelephone(String telephone) {
        Editor editor = this.prefs.edit();
        editor.putString("telephone", telephone);
        editor.commit();
    }

    public String getTelephone() {
        return this.prefs.getString("telephone", "");
    }

    public void setPassword(String password) {
        Editor editor = this.prefs.edit();
        editor.putString("password", password);
        editor.commit();
    }

    public String getPassword() {
        return this.prefs.getString("password", "");
    }

    public void setAccessToken(String accessToken) {
        Editor editor = this.prefs.edit();
        // The "accessToken" key is also written by setToken and read by getToken.
        editor.putString("accessToken", accessToken);
        editor.commit();
    }

    /**
     * Stores an empty string instead of removing the key; getAccessToken returns "" in both cases.
     */
    public void clearAccessToken() {
        Editor editor = this.prefs.edit();
        editor.putString("accessToken", "");
        editor.commit();
    }

    public String getAccessToken() {
        return this.prefs.getString("accessToken", "");
    }

    /**
     * Stored with putInt; SharedPreferences throws ClassCastException if this key is read as
     * another type.
     */
    public void setGroupVersion(int groupVersion) {
        Editor editor = this.prefs.edit();
        editor.putInt("groupVersion", groupVersion);
        editor.commit();
    }

    public int getGroupVersion() {
        // Returns -1 when no version has been stored, for example after clear(); setClubVersion
        // writes the same key.
        return this.prefs.getInt("groupVersion", -1);
    }

    public void setIntegrity(String integrity) {
        Editor editor = this.prefs.edit();
        editor.putString("integrity", integrity);
        editor.commit();
    }

    public String getIntegrity() {
        return this.prefs.getString("integrity", "");
    }

    public void setInterest(String interest) {
        Editor editor = this.prefs.edit();
        editor.putString("interest", interest);
        editor.commit();
    }

    public String getInterest() {
        return this.prefs.getString("interest", "");
    }

    /**
     * The stored key is "isApprove", not the method name. Keys are the literals in the put calls,
     * and changing one loses previously saved values.
     */
    public void setApproved(boolean isApprove) {
        Editor editor = this.prefs.edit();
        editor.putBoolean("isApprove", isApprove);
        editor.commit();
    }

    public boolean isApproved() {
        // Defaults to false when the key is missing.
        return this.prefs.getBoolean("isApprove", false);
    }

    public void setWeiXin(String weiXin) {
        Editor editor = this.prefs.edit();
        editor.putString("weiXin", weiXin);
        editor.commit();
    }

    public String getWeiXin() {
        return this.prefs.getString("weiXin", "");
    }

    /**
     * Key "sina_openid"; setSinaOpenid forwards here.
     */
    public void setSinaOpenId(String sina_openid) {
        Editor editor = this.prefs.edit();
        editor.putString("sina_openid", sina_openid);
        editor.commit();
    }

    public String getSinaOpenId() {
        return this.prefs.getString("sina_openid", "");
    }

    public void setIntegral(String integral) {
        Editor editor = this.prefs.edit();
        editor.putString("integral", integral);
        editor.commit();
    }

    public String getIntegral() {
        return this.prefs.getString("integral", "");
    }

    public void setPhoto(String photo) {
        Editor editor = this.prefs.edit();
        editor.putString("photo", photo);
        editor.commit();
    }

    public String getPhoto() {
        return this.prefs.getString("photo", "");
    }

    public void setGrowthGrade(String growthGrade) {
        Editor editor = this.prefs.edit();
        editor.putString("growthGrade", growthGrade);
        editor.commit();
    }

    public String getGrowthGrade() {
        return this.prefs.getString("growthGrade", "");
    }

    public void setDormitory(String dormitory) {
        Editor editor = this.prefs.edit();
        editor.putString("dormitory", dormitory);
        editor.commit();
    }

    public String getDormitory() {
        return this.prefs.getString("dormitory", "");
    }

    public void setGender(String gender) {
        Editor editor = this.prefs.edit();
        editor.putString("gender", gender);
        editor.commit();
    }

    public String getGender() {
        return this.prefs.getString("gender", "");
    }

    public void setIdNumber(String id_number) {
        Editor editor = this.prefs.edit();
        editor.putString("id_number", id_number);
        editor.commit();
    }

    public String getIdNumber() {
        return this.prefs.getString("id_number", "");
    }

    public void setQQ(String QQ) {
        Editor editor = this.prefs.edit();
        editor.putString("QQ", QQ);
        editor.commit();
    }

    public String getQQ() {
        return this.prefs.getString("QQ", "");
    }

    public void setBirthday(String birthday) {
        Editor editor = this.prefs.edit();
        editor.putString("birthday", birthday);
        editor.commit();
    }

    public String getBirthday() {
        return this.prefs.getString("birthday", "");
    }

    public void setUsername(String username) {
        Editor editor = this.prefs.edit();
        editor.putString("username", username);
        editor.commit();
    }

    public String getUsername() {
        return this.prefs.getString("username", "");
    }

    public void setUserVip(boolean vip) {
        Editor editor = this.prefs.edit();
        editor.putBoolean("userVip", vip);
        editor.commit();
    }

    /**
     * Defaults to false, so an unset VIP flag reads as not VIP.
     */
    public boolean isUserVip() {
        return this.prefs.getBoolean("userVip", false);
    }

    public void setUserLevel(int userLevel) {
        Editor editor = this.prefs.edit();
        editor.putInt("userLevel", userLevel);
        editor.commit();
    }

    public int getUserLevel() {
        // Defaults to 1 when nothing is stored.
        return this.prefs.getInt("userLevel", 1);
    }

    public void setHuanxinPassword(String password) {
        Editor editor = this.prefs.edit();
        // Stored under "HUANXIN_password", separate from the "password" key that setPassword uses;
        // getHxPassword and getChatPassword read it.
        editor.putString("HUANXIN_password", password);
        editor.commit();
    }

    public String getHuanxinPassword() {
        return this.prefs.getString("HUANXIN_password", "");
    }

    public void setVerify(String verify) {
        Editor editor = this.prefs.edit();
        // The "verify" value is also returned by getHxAccountKey.
        editor.putString("verify", verify);
        editor.commit();
    }

    public String getVerify() {
        return this.prefs.getString("verify", "");
    }

    /**
     * Key "isPerfect"; hasUserInfo reads it too, defaulting to false.
     */
    public void setPerfect(boolean isPerfect) {
        Editor editor = this.prefs.edit();
        editor.putBoolean("isPerfect", isPerfect);
        editor.commit();
    }

    public boolean isPerfect() {
        return this.prefs.getBoolean("isPerfect", false);
    }

    public void setLoggedIn(boolean isLogin) {
        Editor editor = this.prefs.edit();
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return this.prefs.getBoolean("isLogin", false);
    }

    public void setNickname(String nickname) {
        Editor editor = this.prefs.edit();
        editor.putString("nickname", nickname);
        editor.commit();
    }

    public String getNickname() {
        return this.prefs.getString("nickname", "");
    }

    public void setPersonalDesc(String description) {
        Editor editor = this.prefs.edit();
        editor.putString("personalDesc", description);
        editor.commit();
    }

    public String getPersonalDesc() {
        return this.prefs.getString("personalDesc", "");
    }

    /**
     * Key "xgToken"; setXinGeToken forwards here.
     */
    public void setXgToken(String deviceToken) {
        Editor editor = this.prefs.edit();
        editor.putString("xgToken", deviceToken);
        editor.commit();
    }

    public String getXgToken() {
        return this.prefs.getString("xgToken", "");
    }

    /**
     * Key "userid" is all lowercase, like "schoolid" and "schoolname" below.
     */
    public void setUserId(String userid) {
        Editor editor = this.prefs.edit();
        editor.putString("userid", userid);
        editor.commit();
    }

    public String getUserId() {
        return this.prefs.getString("userid", "");
    }

    public void setSchoolId(String schoolid) {
        Editor editor = this.prefs.edit();
        editor.putString("schoolid", schoolid);
        editor.commit();
    }

    public String getSchoolId() {
        return this.prefs.getString("schoolid", "");
    }

    public void setSchoolName(String schoolname) {
        Editor editor = this.prefs.edit();
        editor.putString("schoolname", schoolname);
        editor.commit();
    }

    public String getSchoolName() {
        return this.prefs.getString("schoolname", "");
    }

    /**
     * Removes every key in the file synchronously. Afterwards the getters return their defaults,
     * for example isFirstLaunch true and getGroupVersion -1.
     */
    public void clear() {
        Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public void setName(String name){
        Editor editor = prefs.edit();
        // Writes "name", a key distinct from "username"; setTrueName also targets this one.
        editor.putString("name", name);
        editor.commit();
    }

    public String getName(){
        return this.prefs.getString("name", "");
    }

    public void setDownloadFinished(boolean isDownloadFinished){
        Editor editor = this.prefs.edit();
        editor.putBoolean("isDownloadFinished", isDownloadFinished);
        editor.commit();
    }

    public boolean isDownloadFinished(){
        // Defaults to true, so with no stored value, downloads count as finished.
        return this.prefs.getBoolean("isDownloadFinished",true);
    }

    public void setLatitude(String latitude) {
        Editor editor = this.prefs.edit();
        // Coordinates are stored as the strings given, without parsing; getLatitude returns ""
        // when unset.
        editor.putString("latitude", latitude);
        editor.commit();
    }

    public String getLatitude() {
        return this.prefs.getString("latitude", "");
    }

    public void setLongitude(String longitude) {
        Editor editor = this.prefs.edit();
        editor.putString("longitude", longitude);
        editor.commit();
    }

    public String getLongitude() {
        return this.prefs.getString("longitude", "");
    }

    /**
     * Set after a web page asks to open a section of the main screen; the main screen clears it
     * once it has opened that section.
     */
    public void setJumpPending(boolean jumpPending) {
        // Saved with commit(), so the flag is on disk before this call returns.
        Editor editor = this.prefs.edit();
        editor.putBoolean("jumpPending", jumpPending);
        editor.commit();
    }

    public boolean isJumpPending() {
        // Defaults to false, so no jump is pending in a fresh or cleared file.
        return this.prefs.getBoolean("jumpPending", false);
    }

    /**
     * True when the user's level is above the basic one (level > 1); nothing reads it back yet.
     */
    public void setHighLevel(boolean highLevel) {
        Editor editor = this.prefs.edit();
        editor.putBoolean("highLevel", highLevel);
        editor.commit();
    }

    // The names other screens use for the values above: each reads or writes the same key.

    public void setFlag(boolean jumpPending) {
        // Forwards to setJumpPending, so it writes the "jumpPending" key.
        setJumpPending(jumpPending);
    }

    public void setMobile(String mobile) {
        setTelephone(mobile);
    }

    /**
     * getPhone, getCell, getHxUserName and getChatUsername all return the value that setTelephone
     * or setMobile stored under "telephone".
     */
    public String getPhone() {
        return getTelephone();
    }

    public String getCell() {
        return getTelephone();
    }

    /** The chat account is the user's phone number, its password the one the login reply gives. */
    public String getHxUserName() {
        return getTelephone();
    }

    public String getChatUsername() {
        return getTelephone();
    }

    public String getHxPassword() {
        return getHuanxinPassword();
    }

    public String getChatPassword() {
        return getHuanxinPassword();
    }

    /** The key the start-up check sends with the phone number: the stored verify code. */
    public String getHxAccountKey() {
        // Reads "verify", the key that setVerify writes.
        return getVerify();
    }

    public void setToken(String token) {
        setAccessToken(token);
    }

    public String getToken() {
        return getAccessToken();
    }

    /**
     * setUserName and setUsername both write "username", distinct from "name", which setName and
     * setTrueName write.
     */
    public void setUserName(String username) {
        setUsername(username);
    }

    public String getUserName() {
        return getUsername();
    }

    /**
     * Both spellings write the "nickname" key.
     */
    public void setNickName(String nickname) {
        setNickname(nickname);
    }

    public String getNickName() {
        return getNickname();
    }

    public void setTrueName(String name) {
        setName(name);
    }

    public void setXinGeToken(String deviceToken) {
        setXgToken(deviceToken);
    }

    public void setSinaOpenid(String sina_openid) {
        setSinaOpenId(sina_openid);
    }

    /**
     * Writes "userLevel"; the "highLevel" flag is stored separately and is not updated here.
     */
    public void setLevel(int userLevel) {
        setUserLevel(userLevel);
    }

    /**
     * Writes "isLogin"; hasLoginState reads it back with a default of false.
     */
    public void setLoginState(boolean isLogin) {
        setLoggedIn(isLogin);
    }

    public boolean hasLoginState() {
        return isLoggedIn();
    }

    /** The profile was completed (setPerfect). */
    public boolean hasUserInfo() {
        return isPerfect();
    }

    /**
     * Club and group versions share the "groupVersion" key, so getClubVersion also returns -1 when
     * unset.
     */
    public void setClubVersion(int clubVersion) {
        setGroupVersion(clubVersion);
    }

    public int getClubVersion() {
        return getGroupVersion();
    }
}
