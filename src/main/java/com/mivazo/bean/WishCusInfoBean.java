/*
 * Carries a code, a message and one detailed wish record as result, even though the result type
 * shares the ShouldPlayListResult name used for page lists elsewhere. That record mixes
 * single-item fields (title, content, price, counts, tags, image, share URL) with a totalPage
 * count and a wishCusJoinList of WishCusJoin entries. Every field is set and read on its own, and
 * no member computes one value from another.
 */
package com.mivazo.bean;

import java.util.List;

public class WishCusInfoBean {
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
        private String content;
        /**
         * countdown is an int with no unit fixed by this class; it is not decremented here and
         * changes only through setCountdown.
         */
        private int countdown;
        private int hasPraise;
        private HomeListBean.ImageUrl img;
        private String introduction;
        /**
         * joinLimit, joinNum and targetNum are separate ints with no check tying them, so joinNum
         * may exceed joinLimit or targetNum if set that way; for example, joinLimit 5 with joinNum
         * 7 is stored as is.
         */
        private int joinLimit;
        private int joinNum;
        private int praiseNum;
        private String price;
        /**
         * price is text and priceCent is a long held separately; neither setter updates the other,
         * so a price of "1.50" and a priceCent of 200 can coexist.
         */
        private long priceCent;
        private int reviewNum;
        private String shareUrl;
        private String showTime;
        private int status;
        private List<String> tags;
        private int targetNum;
        private String title;
        /**
         * totalPage sits in the same object as wishCusJoinList, but it is stored as given and is
         * not computed from that list's size.
         */
        private int totalPage;
        /**
         * Stored by reference and null until set; its element type WishCusJoin has no fields.
         */
        private List<WishCusJoin> wishCusJoinList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public int getHasPraise() {
            return hasPraise;
        }

        public void setHasPraise(int hasPraise) {
            this.hasPraise = hasPraise;
        }

        public HomeListBean.ImageUrl getImg() {
            return img;
        }

        public void setImg(HomeListBean.ImageUrl img) {
            this.img = img;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getJoinLimit() {
            return joinLimit;
        }

        public void setJoinLimit(int joinLimit) {
            this.joinLimit = joinLimit;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public long getPriceCent() {
            return priceCent;
        }

        public void setPriceCent(long priceCent) {
            this.priceCent = priceCent;
        }

        public int getReviewNum() {
            return reviewNum;
        }

        public void setReviewNum(int reviewNum) {
            this.reviewNum = reviewNum;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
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

        public int getTargetNum() {
            return targetNum;
        }

        public void setTargetNum(int targetNum) {
            this.targetNum = targetNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<WishCusJoin> getWishCusJoinList() {
            return wishCusJoinList;
        }

        public void setWishCusJoinList(List<WishCusJoin> wishCusJoinList) {
            this.wishCusJoinList = wishCusJoinList;
        }
    }

    /**
     * Declares no fields or methods, so entries in wishCusJoinList carry no data of their own and
     * only their count can be observed.
     */
    public static class WishCusJoin {
    }
}
