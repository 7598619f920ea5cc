/*
 * Holds the server's base address, the endpoint URLs built from it, and key names for request and
 * response fields.
 */
package com.mivazo.networks;

public class ApiUrls {

    public final static String BASE_URL = "https://203.0.113.8:8080/app-auth/";

    public final static String KEY_RESULT       = "result";
    public final static String KEY_USER_ID      = "";
    public final static String KEY_PASSWORD     = "";
    public final static String KEY_PHONE        = "";
    public final static String KEY_CODE         = "";
    public final static String KEY_TOKEN        = "";
    public final static String KEY_SIGN         = "";

    /**
     * These endpoint fields are not final, so code can reassign one at runtime; they are built
     * once from BASE_URL when the class loads and are not rebuilt later.
     */
    public static String LOGIN_URL = BASE_URL + "user/login";
    public static String REGISTER_URL = BASE_URL + "user/reg";
    public static String SMS_CODE_URL = BASE_URL + "code/sms";
    public static String THIRD_PARTY_REGISTER_URL = BASE_URL + "user/thirdReg";

}
