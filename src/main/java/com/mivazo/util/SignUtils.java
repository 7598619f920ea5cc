package com.mivazo.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signatures the server checks on payment, order and coupon requests: HMAC-SHA1 of the UTF-8 text,
 * keyed with a token, as lower-case hex.
 */
public class SignUtils {

    private static final String ALGORITHM = "HmacSHA1";

    public static String hashWithToken(String token, String data)
            throws GeneralSecurityException, UnsupportedEncodingException {
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(token.getBytes("UTF-8"), ALGORITHM));
        byte[] digest = mac.doFinal(data.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * Signs request parameters: "key=value" pairs sorted by key and joined with "&", keyed with
     * the request's token.
     */
    public static String signParams(Map<String, String> params)
            throws GeneralSecurityException, UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        String token = params.get("token");
        return hashWithToken(token == null ? "" : token, sb.toString());
    }
}
