/*
 * Holds a payment order reply: a status code, a message and one result object of ten strings. Four
 * of them cover the order id, name, info and amount, and the rest are the values named noncestr,
 * partnerid, prepayid, sign, timestamp and tn. The class only stores these values; no signing,
 * checking or formatting happens here.
 */
package com.mivazo.bean;

public class ConPayBean {
    private int retCode;
    private String message;
    private PayInfo result;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PayInfo getResult() {
        return result;
    }

    public void setResult(PayInfo result) {
        this.result = result;
    }

    public static class PayInfo {
        /**
         * A String, not a number, so the text is kept exactly as set and any arithmetic or
         * comparison needs parsing by the caller.
         */
        private String amount;
        private String noncestr;
        private String orderId;
        private String orderInfo;
        private String orderName;
        private String partnerid;
        private String prepayid;
        /**
         * Stored as given; nothing in this class computes it or checks it against the other
         * fields.
         */
        private String sign;
        /**
         * Also text rather than a numeric type, so no time unit or zone is applied or checked
         * here.
         */
        private String timestamp;
        private String tn;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }
}
