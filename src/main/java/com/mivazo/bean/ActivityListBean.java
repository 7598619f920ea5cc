/*
 * Data holder for a paged list: a return code, a message, and a result with the current page and
 * its entries. Each entry has an id, title, status, joined count and two image references. Unset
 * ints read 0 and unset objects read null.
 */
package com.mivazo.bean;

import java.util.List;

public class ActivityListBean {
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
        private int currPage;
        /**
         * Null when never set, so callers must guard before iterating; the page number beside it
         * is an int that defaults to 0.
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
     * Shares its name with the entry classes of other beans but is a separate type, so an entry of
     * this bean cannot be passed where ActivityItmeBean's is expected.
     */
    public static class ShouldPlayItemInfo {
        private String id;
        private int joinNum;
        /**
         * Two sizes of the same image reference type; either may be null on its own.
         */
        private HomeListBean.ImageUrl mediumImg;
        private HomeListBean.ImageUrl smallImg;
        /**
         * Status is a bare int; its values are not defined in this class.
         */
        private int status;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public HomeListBean.ImageUrl getMediumImg() {
            return mediumImg;
        }

        public void setMediumImg(HomeListBean.ImageUrl mediumImg) {
            this.mediumImg = mediumImg;
        }

        public HomeListBean.ImageUrl getSmallImg() {
            return smallImg;
        }

        public void setSmallImg(HomeListBean.ImageUrl smallImg) {
            this.smallImg = smallImg;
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
    }
}
