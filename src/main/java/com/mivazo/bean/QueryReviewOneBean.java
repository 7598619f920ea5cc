/*
 * Models a paged list of review records as plain objects. The wrapper holds a message, an integer
 * code and a QueryResult with a page count and a list of ReviewInfo entries. Each ReviewInfo may
 * carry its own list of ReplayInfo entries, user references and two image sets. Only getters and
 * setters appear, so nothing here sorts, counts or links entries; unset ints and longs read 0 and
 * references read null.
 */
package com.mivazo.bean;

import java.util.List;

/**
 * 查询某个项目评论
 */
public class QueryReviewOneBean {

    private QueryResult result;
    /**
     * retCode is a primitive, so a never-set code reads 0, the same as an explicit 0.
     */
    private int retCode;
    private String message;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public QueryResult getResult() {
        return result;
    }

    public void setResult(QueryResult result) {
        this.result = result;

    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * The element type of ReviewInfo.replys. user and replyUser are two separate HomeListBean.User
     * references, and nothing here requires them to differ or to be non-null.
     */
    public static class ReplayInfo {

        private String id;
        private HomeListBean.User user;
        private String content;
        /**
         * replyDate is a long and showTime a separate String. Neither is derived from the other,
         * so setting one leaves the other unchanged.
         */
        private long replyDate;
        private HomeListBean.User replyUser;
        private String showTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getReplyDate() {
            return replyDate;
        }

        public void setReplyDate(long replyDate) {
            this.replyDate = replyDate;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public HomeListBean.User getReplyUser() {
            return replyUser;
        }

        public void setReplyUser(HomeListBean.User replyUser) {
            this.replyUser = replyUser;
        }
    }

    /**
     * Has the same four string fields as the ShouldPlayItemImgs classes in the other beans but is
     * its own type. It is used here for both ReviewInfo.img and ReviewInfo.objectImg.
     */
    public static class ShouldPlayItemInfoItemImage {
        private String thumBig;
        private String thumMedium;
        private String thumSmall;
        private String originalImg;

        public String getOriginalImg() {
            return originalImg;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }

        public String getThumBig() {
            return thumBig;
        }

        public void setThumBig(String thumBig) {
            this.thumBig = thumBig;
        }

        public String getThumMedium() {
            return thumMedium;
        }

        public void setThumMedium(String thumMedium) {
            this.thumMedium = thumMedium;
        }

        public String getThumSmall() {
            return thumSmall;
        }

        public void setThumSmall(String thumSmall) {
            this.thumSmall = thumSmall;
        }
    }

    /**
     * Groups two sets of fields. objectId, objectTitle, objectContent and objectImg form one set,
     * kept apart from title, content and img; module is an int stored unchecked. createDate is a
     * long and showTime a separate String, with neither computed from the other.
     */
    public static class ReviewInfo {

        private HomeListBean.User user;
        private int module;
        private String title;
        private String objectId;
        private String objectTitle;
        private String content;
        private String objectContent;
        private long createDate;
        private String showTime;
        /**
         * hasPraise is an int flag stored independently of praiseNum, so setting one does not
         * adjust the other.
         */
        private int hasPraise;
        private int praiseNum;
        private String id;

        private ShouldPlayItemInfoItemImage img;

        private ShouldPlayItemInfoItemImage objectImg;
        /**
         * No reply count is stored; callers must use replys.size() and handle null, which is what
         * the field holds when never set.
         */
        private List<ReplayInfo> replys;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getObjectContent() {
            return objectContent;
        }

        public void setObjectContent(String objectContent) {
            this.objectContent = objectContent;
        }

        public ShouldPlayItemInfoItemImage getObjectImg() {
            return objectImg;
        }

        public void setObjectImg(ShouldPlayItemInfoItemImage objectImg) {
            this.objectImg = objectImg;
        }

        public ShouldPlayItemInfoItemImage getImg() {
            return img;
        }

        public void setImg(ShouldPlayItemInfoItemImage img) {
            this.img = img;
        }

        public int getHasPraise() {
            return hasPraise;
        }

        public void setHasPraise(int hasPraise) {
            this.hasPraise = hasPraise;
        }

        public String getObjectTitle() {
            return objectTitle;
        }

        public void setObjectTitle(String objectTitle) {
            this.objectTitle = objectTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getModule() {
            return module;
        }

        public void setModule(int module) {
            this.module = module;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public List<ReplayInfo> getReplys() {
            return replys;
        }

        public void setReplys(List<ReplayInfo> replys) {
            this.replys = replys;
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
     * Unlike NoticeListBean.ShouldPlayListResult, it holds only totalPage with no total or
     * pageSize. totalPage is never checked against datas.size().
     */
    public static class QueryResult {

        private int totalPage;
        private List<ReviewInfo> datas;

        public List<ReviewInfo> getDatas() {
            return datas;
        }

        public void setDatas(List<ReviewInfo> datas) {
            this.datas = datas;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
