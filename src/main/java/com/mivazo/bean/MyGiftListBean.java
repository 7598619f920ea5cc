/*
 * Models a paged gift listing: a return code and message wrap one result object. That result holds
 * a summary object, a list of per-gift entries and a total page count. Entries and the summary are
 * separate objects, so a page can carry entries without a summary or the reverse. Every accessor
 * simply stores or returns its field.
 */
package com.mivazo.bean;

import java.util.List;

public class MyGiftListBean {
    private int retCode;
    private String message;
    /**
     * Null until setResult is called, so reaching getDatas or getTotalPage needs a null check on
     * this value first.
     */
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

    /**
     * Combines the single summary (data) with the page of entries (datas); the two names differ by
     * one letter, so take care which getter is called.
     */
    public static class ShouldPlayListResult {
        private ShouldPlayItemInfoData data;
        private List<ShouldPlayItemInfo> datas;
        /**
         * A primitive int, so it reads as 0 when never set; a caller looping up to totalPage then
         * does no further page steps.
         */
        private int totalPage;

        public ShouldPlayItemInfoData getData() {
            return data;
        }

        public void setData(ShouldPlayItemInfoData data) {
            this.data = data;
        }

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
     * Describes one gift entry; amountStr and showTime are kept as ready-made strings, so no
     * number or date parsing happens in this class.
     */
    public static class ShouldPlayItemInfo {
        private String amountStr;
        /**
         * Stored as a bare int whose values are not given meaning anywhere in this class; it
         * defaults to 0.
         */
        private int finishStatus;
        private String giftImg;
        /**
         * A primitive count that defaults to 0 when not set, with no range check on negative
         * values.
         */
        private int giftNum;
        private String showTime;
        private String tips;
        /**
         * Holds a reference to HomeListBean.User, which may be null when not set.
         */
        private HomeListBean.User user;

        public String getAmountStr() {
            return amountStr;
        }

        public void setAmountStr(String amountStr) {
            this.amountStr = amountStr;
        }

        public int getFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(int finishStatus) {
            this.finishStatus = finishStatus;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }

    /**
     * All four totals are kept as strings, so any sum or comparison must first parse them and
     * handle null or non-numeric text.
     */
    public static class ShouldPlayItemInfoData {
        private String inmoney;
        private String innum;
        private String outmoney;
        private String outnum;

        public String getInmoney() {
            return inmoney;
        }

        public void setInmoney(String inmoney) {
            this.inmoney = inmoney;
        }

        public String getInnum() {
            return innum;
        }

        public void setInnum(String innum) {
            this.innum = innum;
        }

        public String getOutmoney() {
            return outmoney;
        }

        public void setOutmoney(String outmoney) {
            this.outmoney = outmoney;
        }

        public String getOutnum() {
            return outnum;
        }

        public void setOutnum(String outnum) {
            this.outnum = outnum;
        }
    }
}
