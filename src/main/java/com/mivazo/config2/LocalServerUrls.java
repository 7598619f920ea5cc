/*
 * Holds shared string constants for the app: a fixed result key plus static endpoint strings for
 * review listing, posting reviews, praise, login, registration, SMS codes and third-party
 * registration, all pointing at one host and port.
 */
package com.mivazo.config2;

public class LocalServerUrls {


    public static final String blankValueOne = "";
    public static final String blankValueTwo = "";
    public static final String blankValueThree = "";
    public static final String blankValueFour = "";
    public static final String blankValueFive = "";
    public static final String blankValueSix = "";
    public static final String resultKey = "result";

    /**
     * These URL fields are not final, so any code can reassign them at runtime, and later readers
     * get whatever value was last stored.
     */
    public static String reviewListLocalUrl = "http://192.168.1.8:8080/app-portal/app/queryReviewList";
    public static String reviewLocalUrl = "http://192.168.1.8:8080/app-portal/app/review";
    public static String praiseLocalUrl = "http://192.168.1.8:8080/app-portal/app/praise";
    public static String loginLocalUrl = "http://192.168.1.8:8080/app-auth/user/login";
    public static String regLocalUrl = "http://192.168.1.8:8080/app-auth/user/reg";
    public static String smsCodeLocalUrl = "http://192.168.1.8:8080/app-auth/code/sms";
    public static String thirdRegLocalUrl = "http://192.168.1.8:8080/app-auth/user/thirdReg";
}
