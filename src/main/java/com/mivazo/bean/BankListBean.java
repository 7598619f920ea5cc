/*
 * Holds a paged reply of bank entries: a status code and message, then a result with a page total
 * and a list of entries. Each entry holds six strings, from bankId to owner. Entries implement
 * Serializable, so a single one can be written with Java serialization.
 */
package com.mivazo.bean;

import java.io.Serializable;
import java.util.List;

public class BankListBean {
    private int retCode;
    private String message;
    private ShouldPlayListResult result;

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

    public ShouldPlayListResult getResult() {
        return result;
    }

    public void setResult(ShouldPlayListResult result) {
        this.result = result;
    }

    public static class ShouldPlayListResult {
        private List<ShouldPlayItemInfo> datas;
        /**
         * The page total, not the current page; it reads 0 until set.
         */
        private int totalPage;

        public List<ShouldPlayItemInfo> getDatas() {
            return datas;
        }

        public void setDatas(List<ShouldPlayItemInfo> datas) {
            this.datas = datas;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * Every field is a String, so the whole entry serializes with no extra work; no field is
     * checked or formatted here.
     */
    public static class ShouldPlayItemInfo implements Serializable {
        private String bankId;
        private String bankImg;
        private String bankName;
        /**
         * Held as text, so leading zeros and long digit runs are kept as given; it is never parsed
         * into a number.
         */
        private String bankNo;
        private String mobile;
        private String owner;

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getBankImg() {
            return bankImg;
        }

        public void setBankImg(String bankImg) {
            this.bankImg = bankImg;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }
    }
}
