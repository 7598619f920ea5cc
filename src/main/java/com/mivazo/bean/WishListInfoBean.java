/*
 * Holds the response for a single wish's detail as plain data: return code, message and a result.
 * The result carries the wish's text, counts, share link, a list of recommended entries
 * (WishCusResult) and two lists of join entries (WishJoinResult). Each join entry pairs some
 * content and a time with a HomeListBean.User. Every accessor stores or returns its field as is,
 * and unset fields stay 0 or null.
 */
package com.mivazo.bean;

import java.util.List;

public class WishListInfoBean {
    private int retCode;
    private String message;
    /**
     * This is null until set. Callers reading counts or lists through it must check it first.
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
     * This has the same simple name as WishListBean.ShouldPlayListResult but entirely different
     * fields, so imports must not mix the two.
     */
    public static class ShouldPlayListResult {
        private String content;
        /**
         * datas and wishJoinList are both lists of WishJoinResult but are filled and read
         * independently.
         */
        private List<WishJoinResult> datas;
        /**
         * hasPraise is an int, not a boolean, and no mapping of its values is made here.
         */
        private int hasPraise;
        private int joinNum;
        private int praiseNum;
        private String shareUrl;
        private String title;
        /**
         * The list is kept by reference, with no defensive copy.
         */
        private List<WishCusResult> wishCusRecList;
        private List<WishJoinResult> wishJoinList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<WishJoinResult> getDatas() {
            return datas;
        }

        public void setDatas(List<WishJoinResult> datas) {
            this.datas = datas;
        }

        public int getHasPraise() {
            return hasPraise;
        }

        public void setHasPraise(int hasPraise) {
            this.hasPraise = hasPraise;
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

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<WishCusResult> getWishCusRecList() {
            return wishCusRecList;
        }

        public void setWishCusRecList(List<WishCusResult> wishCusRecList) {
            this.wishCusRecList = wishCusRecList;
        }

        public List<WishJoinResult> getWishJoinList() {
            return wishJoinList;
        }

        public void setWishJoinList(List<WishJoinResult> wishJoinList) {
            // As with the other list setters, the reference passed in is stored directly, and a
            // null argument leaves the field null.
            this.wishJoinList = wishJoinList;
        }
    }

    /**
     * This is a reduced entry with only an id, an image and a title, unlike the richer
     * WishListBean.WishCusResult.
     */
    public static class WishCusResult {
        private String custId;
        /**
         * The image type is the one nested in HomeListBean, so image handling is shared with the
         * home list.
         */
        private HomeListBean.ImageUrl img;
        private String title;

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public HomeListBean.ImageUrl getImg() {
            return img;
        }

        public void setImg(HomeListBean.ImageUrl img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * This is one join entry. A shared HomeListBean.User gives the author, and showTime is kept as
     * text, not parsed into a time.
     */
    public static class WishJoinResult {
        private String content;
        private String showTime;
        private HomeListBean.User user;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
}
