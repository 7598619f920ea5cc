/*
 * Models a paged listing of envelope records: a return code and message wrap a result holding a
 * summary object, a list of entries and a total page count. The summary keeps in and out totals as
 * strings plus a user reference; each entry keeps a description, a money string, a display time
 * and a user. Accessors only store and return values.
 */
package com.mivazo.bean;

import java.util.List;

public class MyRebEnvelopeListBean {
    private int retCode;
    private String message;
    /**
     * Null until set, so nested getters must be guarded against a missing result.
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
     * The summary sits in data while the entries sit in datas; both may be null independently, and
     * totalPage reads 0 when unset.
     */
    public static class ShouldPlayListResult {
        private ShouldPlayItemInfoData data;
        private List<ShouldPlayItemInfo> datas;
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
     * Describes one entry; every field is an object reference that stays null until its setter
     * runs.
     */
    public static class ShouldPlayItemInfo {
        private String description;
        /**
         * The amount is held as a string, so it is shown or parsed by the caller rather than
         * computed here.
         */
        private String moneyStr;
        private String showTime;
        private HomeListBean.User user;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMoneyStr() {
            return moneyStr;
        }

        public void setMoneyStr(String moneyStr) {
            this.moneyStr = moneyStr;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }

    /**
     * Same four string totals as the summary in MyGiftListBean, plus a user reference that the
     * gift version lacks.
     */
    public static class ShouldPlayItemInfoData {
        /**
         * Each total is a string, so arithmetic on them needs parsing and a plan for null or
         * malformed text.
         */
        private String inmoney;
        private String innum;
        private String outmoney;
        private String outnum;
        /**
         * May be null when the summary carries no user.
         */
        private HomeListBean.User user;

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

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }
}
