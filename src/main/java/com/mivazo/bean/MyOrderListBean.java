/*
 * Models a paged order listing: a return code and message wrap a result holding a list of order
 * entries and a total page count. Each entry carries two user references, several int status
 * flags, an id, an order number, a display time, a star grade and a type label. Nothing here
 * validates or converts values; accessors store and return fields as given.
 */
package com.mivazo.bean;

import java.util.List;

public class MyOrderListBean {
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

    /**
     * Has no summary object, only the entry list and the page count; both default to null and 0
     * respectively.
     */
    public static class ShouldPlayListResult {
        private List<ShouldPlayItemInfo> datas;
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
     * Describes one order entry; its int fields all default to 0 and its object fields to null
     * when unset.
     */
    public static class ShouldPlayItemInfo {
        /**
         * An int code with no meaning assigned in this class; 0 is also the value an unset field
         * reads as, so 0 cannot tell "unset" from a real code.
         */
        private int complainStatus;
        /**
         * Kept separately from user further down; the two are independent references and either
         * may be null.
         */
        private HomeListBean.User conUser;
        /**
         * Both hasPlead and hasRead are ints rather than booleans, so any nonzero test is up to
         * the caller.
         */
        private int hasPlead;
        private int hasRead;
        /**
         * The id and the orderNo are distinct string fields; neither is derived from the other.
         */
        private String id;
        private int inviteStatus;
        private String orderNo;
        private String showTime;
        /**
         * A primitive int with no bounds check, so any value set is stored unchanged.
         */
        private int starGrade;
        private String typeStr;
        private HomeListBean.User user;

        public int getComplainStatus() {
            return complainStatus;
        }

        public void setComplainStatus(int complainStatus) {
            this.complainStatus = complainStatus;
        }

        public HomeListBean.User getConUser() {
            return conUser;
        }

        public void setConUser(HomeListBean.User conUser) {
            this.conUser = conUser;
        }

        public int getHasPlead() {
            return hasPlead;
        }

        public void setHasPlead(int hasPlead) {
            this.hasPlead = hasPlead;
        }

        public int getHasRead() {
            return hasRead;
        }

        public void setHasRead(int hasRead) {
            this.hasRead = hasRead;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getInviteStatus() {
            return inviteStatus;
        }

        public void setInviteStatus(int inviteStatus) {
            this.inviteStatus = inviteStatus;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public int getStarGrade() {
            return starGrade;
        }

        public void setStarGrade(int starGrade) {
            this.starGrade = starGrade;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }
}
