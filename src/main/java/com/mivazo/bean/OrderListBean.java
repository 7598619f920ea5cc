/*
 * Models a page of order records: a return code and message wrap a result holding a current page
 * number and a list of entries. Each entry holds an amount, a cover image of type
 * HomeListBean.ImageUrl, a failure reason, several id strings, a role type, a title and three int
 * status codes. Fields are stored and returned as given with no conversion or checks.
 */
package com.mivazo.bean;

import java.util.List;

public class OrderListBean {
    private int retCode;
    private String message;
    /**
     * Null until set, so getCurrPage or getDatas must not be reached through it without a null
     * check.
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
     * Tracks currPage rather than totalPage, so this result alone does not say how many pages
     * exist.
     */
    public static class ShouldPlayListResult {
        private int currPage;
        /**
         * Null until set; callers need to guard before iterating.
         */
        private List<ShouldPlayItemInfo> datas;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public List<ShouldPlayItemInfo> getDatas() {
            return datas;
        }

        public void setDatas(List<ShouldPlayItemInfo> datas) {
            this.datas = datas;
        }
    }

    /**
     * Describes one order record; int fields default to 0 and all others to null.
     */
    public static class ShouldPlayItemInfo {
        /**
         * Kept as a string, so it is displayed or parsed by the caller.
         */
        private String amount;
        /**
         * Holds a HomeListBean.ImageUrl reference rather than a plain URL string, and may be null.
         */
        private HomeListBean.ImageUrl coverImg;
        /**
         * A free-text string that stays null when the record carries no reason.
         */
        private String failReason;
        /**
         * Four separate id strings (id, joinId, orderId, orderNo) are stored side by side; none is
         * computed from another here.
         */
        private String id;
        private String joinId;
        private String orderId;
        private String orderNo;
        /**
         * recommendStatus, status and verifyStatus are bare ints with no meaning defined in this
         * class, and each reads 0 when unset.
         */
        private int recommendStatus;
        /**
         * Stored as a String, whereas PlayDetlActorItemInfo also keeps a string roleType.
         */
        private String roleType;
        private int status;
        private String title;
        private int verifyStatus;
        /**
         * A string id for another party, null when unset.
         */
        private String wishCustId;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public HomeListBean.ImageUrl getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(HomeListBean.ImageUrl coverImg) {
            this.coverImg = coverImg;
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

        public String getJoinId() {
            return joinId;
        }

        public void setJoinId(String joinId) {
            this.joinId = joinId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getRecommendStatus() {
            return recommendStatus;
        }

        public void setRecommendStatus(int recommendStatus) {
            this.recommendStatus = recommendStatus;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        public String getWishCustId() {
            return wishCustId;
        }

        public void setWishCustId(String wishCustId) {
            this.wishCustId = wishCustId;
        }
    }
}
