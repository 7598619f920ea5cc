/*
 * Carries a code, a message and one page of WishCusResult entries with a totalPage count. Each
 * entry holds an activity id, praise, review and join counts, a status, a list of tag strings,
 * HomeListBean.ImageUrl images, a title and a display time. Every member simply stores and returns
 * references, so lists passed in are shared with the caller.
 */
package com.mivazo.bean;

import java.util.List;

public class WishCusBean {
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
     * This is another same-named ShouldPlayListResult, unrelated in type to those in the other
     * beans; datas starts null and totalPage starts at 0.
     */
    public static class ShouldPlayListResult {
        private List<WishCusResult> datas;
        private int totalPage;

        public List<WishCusResult> getDatas() {
            return datas;
        }

        public void setDatas(List<WishCusResult> datas) {
            this.datas = datas;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    public static class WishCusResult {
        private String activityId;
        /**
         * hasPraise and ispraise are two separate int fields with their own accessors, so setting
         * one leaves the other unchanged, and a reader and a writer that use different ones will
         * not see each other's value.
         */
        private int hasPraise;
        private String id;
        private List<HomeListBean.ImageUrl> imgs;
        /**
         * joinNum, praiseNum and reviewNum are independent ints, and none is derived from another
         * or from imgs.
         */
        private int joinNum;
        private int praiseNum;
        private int reviewNum;
        private String showTime;
        /**
         * status is a bare int with no named values here, and an unset entry reads 0.
         */
        private int status;
        /**
         * tags is a List<String> stored by reference and can be null or empty: a null list makes
         * tags.isEmpty() throw, while an empty one returns true.
         */
        private List<String> tags;
        private String title;
        private int ispraise;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public int getHasPraise() {
            return hasPraise;
        }

        public void setHasPraise(int hasPraise) {
            this.hasPraise = hasPraise;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<HomeListBean.ImageUrl> getImgs() {
            return imgs;
        }

        public void setImgs(List<HomeListBean.ImageUrl> imgs) {
            this.imgs = imgs;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getReviewNum() {
            return reviewNum;
        }

        public void setReviewNum(int reviewNum) {
            this.reviewNum = reviewNum;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIspraise() {
            return ispraise;
        }

        public void setIspraise(int ispraise) {
            this.ispraise = ispraise;
        }
    }
}
