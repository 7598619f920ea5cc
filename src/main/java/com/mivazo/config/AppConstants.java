/*
 * Holds the string keys used with PrefsHelper for stored user data such as TOKEN and USER_ID, and
 * one helper that asks for external storage permissions. The constants are only names; their
 * values sit wherever PrefsHelper stores them. requestStoragePermission checks only the write
 * permission and, when it is missing, requests read and write together under request code 1.
 */
package com.mivazo.config;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class AppConstants {

    public static final String USER_ID = "USERID";
    public static final String USER_NAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String NICKNAME = "NICKNAME";
    public static final String SEX = "SEX";
    public static final String HEAD_ICON = "HEADICON";
    public static final String TOKEN = "TOKEN";
    public static final String USER_FLAG = "USERFLAG";
    public static final String VIP_TAG = "viptag";
    public static final String CS_TAG = "cstag";
    public static final String VIP_TIME = "viptime";
    public static final String AUTH_TAG = "authtag";
    public static final String MOBILE = "MOBILE";
    public static final String EMAIL = "email";

    public static final String DATA_TIME = "datatime";
    public static final String EASEMOB_PWD = "easemobPwd";

    /**
     * Reported back to the activity's onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_CODE = 1;


    public static final String IS_ACT = "isact";
    public static final String AGENT_ORDER = "agentorder";

    public static final String IMNUB = "imnub";
    public static final String IMNUB_AGENT = "imnubagent";

    /**
     * Not final, so any code can reassign it at runtime.
     */
    public static  String APP_KEY="YOUR_APP_KEY";

    public static final String IS_HOT = "ishot";
    public static final String IS_RADIO = "isradio";
    public static final String CITY_CODE = "citycode";

    public static final String ACTIVITY_TYPE = "activitytype";
    public static final String LEVEL = "level";


    public static final String PROVINCE = "PROVINCE";
    public static final String CITY = "CITY";
    public static final String SCHOOL = "SCHOOL";

    public static final String NO = "no";
    public static final String IS_SPLANE = "isSplane";
    public static final String STAT_PERFORMERS = "statperformers";
    public static final String LANGUAGES = "languages";
    public static final String OCCUPATION = "OCCUPATION";
    public static final String CONSTELLATION = "constellation";
    public static final String HEIGHT = "HEIGHT";
    public static final String WEIGHT = "WEIGHT";
    public static final String SHOE = "SHOE";
    public static final String CHEST = "CHEST";
    public static final String WAIST = "WAIST";
    public static final String HIP = "HIP";
    public static final String INTRODUCTION = "INTRODUCTION";
    public static final String BIRTH = "BIRTH";
    public static final String INTERVIEW = "interview";
    public static final String UPDATE_DATA = "updata";


    public static final String ORDER = "order";

    public static final String LAT="lat";
    public static final String LON = "lon";
    public static final String CITY_NAME = "cityname";

    public static final String FALSE_TEXT = "false";
    public static final String USER_TYPE = "usertype";
    public static final String CODE_ADD = "codeadd";
    public static final String ORGANIZING_DATA = "organizingdata";

    /**
     * Both permissions go into one request, so the user answers them in a single system prompt.
     */
    private static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void requestStoragePermission(Activity activity) {
        // Only WRITE_EXTERNAL_STORAGE decides the branch; if it is already granted, read access is
        // not checked or requested here.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Returns at once; the grant result arrives later through the activity's callback, not
            // from this method.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE_CODE);
            Log.e("111","11111111333333111111");
        } else {
            Log.e("111","111111122221111111");
        }
    }
}
