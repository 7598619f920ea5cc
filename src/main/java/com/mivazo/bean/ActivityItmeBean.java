/*
 * Data holder with a return code, a message and a result carrying a title, content, image, share
 * link, page number, a joined count, the joined users and a list of topic entries. Each topic
 * entry points to user, image and video types from HomeListBean and TopicListBean. Of the three
 * nested classes, only the joined-user entry is Serializable. Unset ints read 0 and unset objects
 * and lists read null.
 */
package com.mivazo.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityItmeBean {
    /**
     * An int, so a code that is never set reads 0.
     */
    private int retCode;
    private String message;
    /**
     * Null until set, so callers reading result fields must check it first.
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
     * The lists here are null, not empty, when never set, so a loop over topicList or joinUserList
     * needs a null check.
     */
    public static class ShouldPlayListResult {
        private String content;
        private int currPage;
        private HomeListBean.ImageUrl img;
        /**
         * A stored count; nothing here keeps it equal to the size of joinUserList.
         */
        private int joinNum;
        private List<ShouldPlayItemUserInfo> joinUserList;
        private String shareUrl;
        private String title;
        /**
         * Holds the ShouldPlayItemInfo class declared below, not the classes of the same name in
         * ActivityListBean or NoticeListBean.
         */
        private List<ShouldPlayItemInfo> topicList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public HomeListBean.ImageUrl getImg() {
            return img;
        }

        public void setImg(HomeListBean.ImageUrl img) {
            this.img = img;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public List<ShouldPlayItemUserInfo> getJoinUserList() {
            return joinUserList;
        }

        public void setJoinUserList(List<ShouldPlayItemUserInfo> joinUserList) {
            this.joinUserList = joinUserList;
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

        public List<ShouldPlayItemInfo> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<ShouldPlayItemInfo> topicList) {
            this.topicList = topicList;
        }
    }

    /**
     * One topic entry. Its counts and hasPraise are ints, so unset values read 0, and the media
     * lists imgs and videos may be null as well as empty.
     */
    public static class ShouldPlayItemInfo {
        /**
         * address and distance are kept as display strings; nothing here parses them.
         */
        private String address;
        private String distance;
        private int hasPraise;
        private String httpUrl;
        private String id;
        private List<HomeListBean.ImageUrl> imgs;
        private String outline;
        private int praiseNum;
        private int reviewNum;
        private String showTime;
        private HomeListBean.User user;
        private List<TopicListBean.TopicItemBeanVideo> videos;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getHasPraise() {
            return hasPraise;
        }

        public void setHasPraise(int hasPraise) {
            this.hasPraise = hasPraise;
        }

        public String getHttpUrl() {
            return httpUrl;
        }

        public void setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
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

        public String getOutline() {
            return outline;
        }

        public void setOutline(String outline) {
            this.outline = outline;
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

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }

        public List<TopicListBean.TopicItemBeanVideo> getVideos() {
            return videos;
        }

        public void setVideos(List<TopicListBean.TopicItemBeanVideo> videos) {
            this.videos = videos;
        }
    }

    /**
     * Serializable, so single entries can travel in an Intent extra or a Bundle; its two String
     * fields serialize with it.
     */
    public static class ShouldPlayItemUserInfo implements Serializable {
        private String userId;
        private String headIcon;

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
