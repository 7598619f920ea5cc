/*
 * Holds entries grouped into three lists, fail, wait and work, under a result with a current page
 * number. Every list uses the same ShouldPlayItemInfo type. That type keeps childTypes and period
 * as string lists, plus an id, a fail reason and a verify status. ShouldPlayOneItemInfo repeats
 * the descriptive fields, but childTypesStr and period are single strings and it has no id,
 * failReason or verifyStatus. Nothing here converts one form into the other.
 */
package com.mivazo.bean;

import java.util.List;

public class InviteFieldListBean {
    private int retCode;
    private String message;
    /**
     * Null until set; each grouped list under it can be null on its own too.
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
     * The three lists are separate fields, so one item can sit in more than one list; nothing here
     * moves an item between them or enforces that it sits in only one.
     */
    public static class ShouldPlayListResult {
        /**
         * Only the current page is carried, with no page total.
         */
        private int currPage;
        private List<ShouldPlayItemInfo> inviteListFail;
        private List<ShouldPlayItemInfo> inviteListWait;
        private List<ShouldPlayItemInfo> inviteListWork;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public List<ShouldPlayItemInfo> getInviteListFail() {
            return inviteListFail;
        }

        public void setInviteListFail(List<ShouldPlayItemInfo> inviteListFail) {
            this.inviteListFail = inviteListFail;
        }

        public List<ShouldPlayItemInfo> getInviteListWait() {
            return inviteListWait;
        }

        public void setInviteListWait(List<ShouldPlayItemInfo> inviteListWait) {
            this.inviteListWait = inviteListWait;
        }

        public List<ShouldPlayItemInfo> getInviteListWork() {
            return inviteListWork;
        }

        public void setInviteListWork(List<ShouldPlayItemInfo> inviteListWork) {
            this.inviteListWork = inviteListWork;
        }
    }

    /**
     * List entry; HotHeadItmeBean's invitedList also holds this type, so field changes reach both
     * beans.
     */
    public static class ShouldPlayItemInfo {
        /**
         * childTypes and period are lists of strings whose element format is not checked here.
         */
        private List<String> childTypes;
        private int code;
        /**
         * failReason and verifyStatus are independent; nothing here requires a reason to go with
         * any given status.
         */
        private String failReason;
        private String id;
        private String introduction;
        private String name;
        private List<String> period;
        /**
         * price is text, so arithmetic on it needs parsing by the caller.
         */
        private String price;
        /**
         * unitCode and unitName are both strings and are not checked against each other.
         */
        private String unitCode;
        private String unitName;
        private int verifyStatus;

        public List<String> getChildTypes() {
            return childTypes;
        }

        public void setChildTypes(List<String> childTypes) {
            this.childTypes = childTypes;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getFailReason() {
            return failReason;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getPeriod() {
            return period;
        }

        public void setPeriod(List<String> period) {
            this.period = period;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }
    }

    /**
     * Single-value form of the entry above: childTypesStr and period hold one string each instead
     * of lists, and there is no id, failReason or verifyStatus.
     */
    public static class ShouldPlayOneItemInfo {
        private String childTypesStr;
        /**
         * An int starting at 0 when unset, as in the list form.
         */
        private int code;
        private String introduction;
        private String name;
        private String period;
        private String price;
        private String unitCode;
        private String unitName;

        public String getChildTypesStr() {
            return childTypesStr;
        }

        public void setChildTypesStr(String childTypesStr) {
            this.childTypesStr = childTypesStr;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
