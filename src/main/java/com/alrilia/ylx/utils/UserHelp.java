/*
 * Static helpers over the app's shared preferences. The setters store the login reply's JSON, the
 * user type and a uid under fixed keys. getUid and getToken parse the stored JSON with Gson on
 * every call and never read the separately stored login uid.
 */
package com.alrilia.ylx.utils;

import android.text.TextUtils;

import com.alrilia.ylx.base.BasePreferences;
import com.alrilia.ylx.bean.LoginBean;
import com.google.gson.Gson;

/**
 * The signed-in user, kept in the app's preferences as the login reply's JSON.
 */
public class UserHelp {

    private static final String USER_INFO = "user_info";
    private static final String USER_TYPE = "user_type";
    private static final String LOGIN_UID = "login_uid";

    /**
     * Replaces the whole stored reply. apply writes it to disk asynchronously.
     */
    public static void setUserInfo(String json) {
        BasePreferences.getPreferences().edit().putString(USER_INFO, json).apply();
    }

    public static void setUtype(String utype) {
        BasePreferences.getPreferences().edit().putString(USER_TYPE, utype).apply();
    }

    public static void login(String uid) {
        BasePreferences.getPreferences().edit().putString(LOGIN_UID, uid).apply();
    }

    /**
     * Empty while nobody is signed in, so a request still carries the field.
     */
    public static String getUid() {
        LoginBean user = getUserInfo();
        // The uid lies one level down, in the reply's list object.
        return user == null || user.getList() == null ? "" : user.getList().getUID();
    }

    public static String getToken() {
        LoginBean user = getUserInfo();
        return user == null ? "" : user.getToken();
    }

    private static LoginBean getUserInfo() {
        String json = BasePreferences.getPreferences().getString(USER_INFO, null);
        // Parsed anew on each call, so values reflect the last stored JSON. A missing or empty
        // entry reads as nobody signed in.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginBean.class);
    }
}
