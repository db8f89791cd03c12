/*
 * Keeps login, user-profile and notice settings in one private SharedPreferences file named by
 * SP_NAME, using static typed getters and setters keyed by the string constants below. init must
 * run before any other method, because every method uses spf or editor and both stay null until
 * then. All writes share one Editor. The generic setters use apply, while the multi-job,
 * service-company, notice-time and logout methods use commit. Notice-time keys are scoped per
 * employee by appending an id to a fixed prefix.
 */
package com.calbero.agency.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static String SP_NAME = "SP_CENTANET";
    public static String TOKEN = "token";
    public static String EMPID = "empId";
    public static String TOKEN_EXPDATE = "TokenExpDate";
    public static String MENU_LIST = "menuList";
    public static String myCustParam = "myCustParam";
    public static String myCustTitle = "myCustTitle";
    public static String IS_MULTIJOB = "ismultiJob";
    public static String JOBCODE = "mJobCode";
    public static String USERNAME = "USERNAME";
    public static String PASSWORD = "USERPASSWORD";//登录密码
    public static String REALNAME = "mRealName";
    public static String EMPCODE = "mEmpCode";
    public static String DEPNAME = "mDepName";
    public static String JOBNAME = "mJobName";
    public static String DEPID = "mDepId";
    public static String IMG_URL = "mImgUrl";
    public static String SERVICE_COMPANYID = "serviceCompanyId";
    public static String SERVICE_COMPANYNAME = "serviceCompanyName";

    /**
     * Shared by every method and null until init, so any call before init throws a
     * NullPointerException.
     */
    private static SharedPreferences spf;
    /**
     * One Editor is reused for all writes, and each setter flushes its own change right away with
     * apply or commit.
     */
    private static SharedPreferences.Editor editor;

    public static String mRongCloudToken = "RongCloudToken";

    private static String SHOW_VOLTE_NOTICE_TIME = "SHOW_VOLTE_NOTICE_TIME";
    private static String SHOW_VOLTE_NOTICE = "SHOW_VOLTE_NOTICE";

    private SPUtils() {
    }

    /**
     * 在程序入口初始化工具类
     *
     * @param context
     */
    public static void init(Context context) {
        // The null check makes repeated init calls harmless; a later call with another Context is
        // ignored, and the first file stays in use.
        if (spf == null) {
            spf = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            editor = spf.edit();
        }
    }

    public static void setInt(String key, int value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following getInt already sees the new value.
        editor.putInt(key, value).apply();
    }

    public static int getInt(String key, int defVale) {
        return spf.getInt(key, defVale);
    }

    public static void setString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public static String getString(String key, String defVale) {
        return spf.getString(key, defVale);
    }

    public static void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defVale) {
        return spf.getBoolean(key, defVale);
    }

    public static void setLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public static long getLong(String key, long value) {
        return spf.getLong(key, value);
    }

    public static void setFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defVale) {
        return spf.getFloat(key, defVale);
    }

    public static void setShowVolteNoticeTime(long time) {
        // The key is the prefix plus the stored empId, so each employee has a separate value; for
        // example, empId "123" writes key "SHOW_VOLTE_NOTICE_TIME123". commit writes
        // synchronously, and its boolean result is dropped.
        editor.putLong(SHOW_VOLTE_NOTICE_TIME + getString(EMPID, ""), time).commit();
    }

    public static long getShowVolteNoticeTime() {
        // Returns 0 when nothing has been stored for the current empId.
        return spf.getLong(SHOW_VOLTE_NOTICE_TIME + getString(EMPID, ""), 0);
    }

    /**
     * 设置通知延时
     * @param time
     * @param id
     */
    public static void setShowVolteNoticeTime(long time, String id) {
        // The caller supplies the id, so passing the stored empId reads and writes the same entry
        // as the no-argument versions.
        editor.putLong(SHOW_VOLTE_NOTICE_TIME + id, time).commit();
    }

    /**
     * 获取设置通知延时
     * @param id
     */
    public static long getShowVolteNoticeTime(String id) {
        return spf.getLong(SHOW_VOLTE_NOTICE_TIME + id, 0);
    }

    public static String getUserName() {
        return getString(USERNAME, "");
    }

    public static String getEmpId() {
        return getString(EMPID, "");
    }
    public static String getEmpCode() {
        return getString(EMPCODE, "");
    }

    public static String getDepName() {
        return getString(DEPNAME, "");
    }
    public static String getDepId() {
        return getString(DEPID, "");
    }
    public static String getJobName() {
        return getString(JOBNAME, "");
    }
    public static String getImgUrl() {
        return getString(IMG_URL, "");
    }
    public static String getJobCode() {
        // Unlike the other profile getters, this one falls back to "JWYGW" rather than an empty
        // string when no job code is stored.
        return getString(JOBCODE, "JWYGW");
    }


    public static void setIsMultiJob(boolean isMultiJob) {
        // commit makes the flag reach disk before the call returns, unlike the apply-based generic
        // setters.
        editor.putBoolean(IS_MULTIJOB, isMultiJob).commit();
    }

    public static void clearIsMultiJob() {
        editor.remove(IS_MULTIJOB).commit();
    }

    public static boolean getIsMultiJob() {
        return spf.getBoolean(IS_MULTIJOB, false);
    }

    public static String getServiceCompanyId() {
        return spf.getString(SERVICE_COMPANYID, "");
    }

    public static void setServiceCompanyId(String sid) {
        editor.putString(SERVICE_COMPANYID, sid).commit();
    }

    /**
     * 清空用户登录数据
     */
    public static void clearUserLogin(){
        // The removals are queued on the shared editor and applied together by the single commit
        // at the end. EMPID, REALNAME, JOBNAME, the custom-parameter keys and the notice times
        // keep their values.
        editor.remove(USERNAME);
        editor.remove(PASSWORD);
        editor.remove(MENU_LIST);
        editor.remove(IS_MULTIJOB);
        editor.remove(JOBCODE);
        editor.remove(EMPCODE);
        editor.remove(DEPNAME);
        editor.remove(DEPID);
        editor.remove(IMG_URL);
        editor.remove(SERVICE_COMPANYID);
        editor.remove(SERVICE_COMPANYNAME);
        editor.remove(TOKEN);
        editor.remove(TOKEN_EXPDATE);
        // Until this commit runs, none of the queued removals are visible to the getters.
        editor.commit();
    }


}
