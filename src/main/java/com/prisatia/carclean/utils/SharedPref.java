/*
 * Stores the login session, profile fields, selected car type, referral code, an admin number and
 * an FCM token as key-value pairs in one private SharedPreferences file. Static getter and setter
 * pairs each reopen that file from the given Context. Writers use commit(), so a write reaches
 * storage before the method returns. Readers fall back to an empty string or false when a key was
 * never written. saveUser and saveCarTypeData set the flags that isLogin and isCarSelect read, and
 * removeUser clears the session.
 */
package com.prisatia.carclean.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisatia.carclean.rest.pojoClasses.carCms.CarCmsDatum;

import static android.content.Context.MODE_PRIVATE;

public class SharedPref {

    /**
     * Name of the single preferences file every method opens; changing it leaves all data saved
     * under the old name unreachable.
     */
    private static final String PREF_NAME = "com.examplevendor.carcleaner";
    private static final String IS_LOGIN = "is_login";
    private static final String ADMIN_WHAT_NO = "admin_no_wh";
    private static final String SEC_KEY = "com.examplevendor.carcleaner";
    private static final String USER_ID = "user_id";
    private static final String EMAIL_ID = "email_id";
    private static final String MOBILE_NO = "mobile_no";
    private static final String USER_NAME = "user_name";
    private static final String USER_IMAGE = "user_image";
    private static final String REFERAL_CODE = "referal_code";
    private static final String ALL_USER_DATA = "user_all_data";
    private static final String FCM_KEY = "fcm_key";
    private static final String CAR_TYPE = "car_type";
    private static final String CAR_TYPE_ID = "car_type_id";
    /**
     * Set true by saveCarTypeData; no method here sets it back to false.
     */
    private static final String IS_CAR_SELECT = "is_car_select";

    /**
     * False when no car type has ever been saved in this preferences file.
     */
    public static boolean isCarSelect(Context context){
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getBoolean(IS_CAR_SELECT,false);
    }

    /**
     * Writes the flag, title and id in one commit, so they are stored together. modelData must be
     * non-null, or getCarCmsTitle throws NullPointerException.
     */
    public static void saveCarTypeData(Context context, CarCmsDatum modelData){
        SharedPreferences.Editor editor=context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(IS_CAR_SELECT,true);
        editor.putString(CAR_TYPE,modelData.getCarCmsTitle());
        editor.putString(CAR_TYPE_ID,modelData.getCarCmsId());
        editor.commit();
    }

    /**
     * Returns the saved car title, or an empty string if saveCarTypeData was never called or
     * removeUser cleared it.
     */
    public static String getCarType(Context context){
        return context.getSharedPreferences(PREF_NAME,MODE_PRIVATE).getString(CAR_TYPE,"");
    }

    public static String getCarTypeId(Context context){
        return context.getSharedPreferences(PREF_NAME,MODE_PRIVATE).getString(CAR_TYPE_ID,"");
    }

    /**
     * Sets IS_LOGIN and the seven session and profile fields in one commit, replacing values from
     * an earlier login. The FCM key, admin number and car type are left untouched.
     */
    public static void saveUser(Context context, String sec_key, String user_id, String name, String image, String email, String mobile,String referal_code) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(SEC_KEY, sec_key);
        editor.putString(USER_ID, user_id);
        editor.putString(EMAIL_ID, email);
        editor.putString(MOBILE_NO, mobile);
        editor.putString(USER_NAME, name);
        editor.putString(USER_IMAGE, image);
        editor.putString(REFERAL_CODE, referal_code);
        editor.commit();
    }

    /**
     * Deletes the login flag, profile fields, ALL_USER_DATA and the car type title and id, so
     * isLogin returns false and those getters return empty strings. IS_CAR_SELECT, FCM_KEY and
     * ADMIN_WHAT_NO stay stored.
     */
    public static void removeUser(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.remove(IS_LOGIN);
        editor.remove(SEC_KEY);
        editor.remove(USER_ID);
        editor.remove(EMAIL_ID);
        editor.remove(MOBILE_NO);
        editor.remove(USER_NAME);
        editor.remove(USER_IMAGE);
        editor.remove(REFERAL_CODE);
        editor.remove(ALL_USER_DATA);
        editor.remove(USER_IMAGE);
        editor.remove(CAR_TYPE);
        editor.remove(CAR_TYPE_ID);
        editor.commit();
    }

    public static String getReferalCode(Context context){
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(REFERAL_CODE, "");
    }

    /**
     * Replaces only the referral code, leaving the login flag and other profile fields as they
     * are.
     */
    public static void setReferalCode(Context context,String referal_code){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(REFERAL_CODE, referal_code);
        editor.commit();
    }

    public static String getAllUserData(Context context){
        return context.getSharedPreferences(PREF_NAME,MODE_PRIVATE).getString(ALL_USER_DATA,"");
    }

    public static void setAllUserData(Context context,String userData){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(ALL_USER_DATA, userData);
        editor.commit();
    }

    /**
     * Returns the value last passed to setAdminWhatNo, or an empty string if none.
     */
    public static String getAdminWhatNo(Context context){
        return context.getSharedPreferences(PREF_NAME,MODE_PRIVATE).getString(ADMIN_WHAT_NO,"");
    }

    /**
     * Despite the parameter name, the value is stored under ADMIN_WHAT_NO, not ALL_USER_DATA.
     */
    public static void setAdminWhatNo(Context context,String userData){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(ADMIN_WHAT_NO, userData);
        editor.commit();
    }



    /**
     * True from saveUser until the next removeUser; false on a fresh install.
     */
    public static boolean isLogin(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getBoolean(IS_LOGIN, false);
    }

    public static String getSecKey(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(SEC_KEY, "");
    }

    /**
     * Updates the stored session key without touching IS_LOGIN, so this call alone does not mark a
     * user as logged in.
     */
    public static void setSecKey(Context context, String sec_key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(SEC_KEY, sec_key);
        editor.commit();
    }


    /**
     * Returns an empty string, not null, when no user is saved.
     */
    public static String getUserId(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(USER_ID, "");
    }

    public static String getUserName(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(USER_NAME, "");

    }

    public static String getUserImage(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(USER_IMAGE, "");

    }

    public static void setUserImage(Context context,String profile_photo_url){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(USER_IMAGE, profile_photo_url);
        editor.commit();
    }

    public static String getEmailId(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(EMAIL_ID, "");
    }

    public static String getMobileNo(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(MOBILE_NO, "");
    }
    /**
     * Empty until setFcmKey runs; removeUser does not clear it, so the token survives logout.
     */
    public static String getFcmKey(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(FCM_KEY, "");
    }
    public static void setFcmKey(Context context,String fcm_key){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit();
        editor.putString(FCM_KEY, fcm_key);
        editor.commit();
    }

}
