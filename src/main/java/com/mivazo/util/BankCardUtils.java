package com.mivazo.util;

/**
 * Names the bank of a card from the first digits of its number (the issuer's BIN).
 */
public class BankCardUtils {

    /** BIN prefix, bank name. */
    private static final String[][] BINS = {
            {"622202", "中国工商银行"}, {"622208", "中国工商银行"}, {"621226", "中国工商银行"},
            {"622848", "中国农业银行"}, {"622845", "中国农业银行"},
            {"621700", "中国建设银行"}, {"622700", "中国建设银行"}, {"436742", "中国建设银行"},
            {"621661", "中国银行"}, {"601382", "中国银行"}, {"456351", "中国银行"},
            {"622588", "招商银行"}, {"621483", "招商银行"},
            {"622262", "交通银行"}, {"601428", "交通银行"},
            {"622188", "中国邮政储蓄银行"}, {"621799", "中国邮政储蓄银行"},
    };

    /** The bank name for the card number typed so far, or "" when the prefix is not known. */
    public static String formatCardNumber(String cardNumber) {
        String digits = cardNumber.replace(" ", "").trim();
        for (String[] bin : BINS) {
            if (digits.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "";
    }
}
