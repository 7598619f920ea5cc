/*
 * Models a user's own home page: a return code and message wrap one result object. That result
 * carries profile counters, a cover image string, a grade, a praise flag, a star id, the page's
 * user, a total page count and a list of topic entries. Each topic entry links to activity and
 * channel types from TopicListBean, lists image pairs and video pairs, and holds praise and review
 * counts. The nested image and video types are plain pairs of strings. Every accessor only stores
 * and returns its field.
 */
package com.mivazo.bean;

import java.util.List;

public class OwnHomeListBean {
    private int retCode;
    private String message;
    /**
     * Null until set, so every profile field below is reachable only after a null check here.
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
     * A single object mixing profile data with a page of topics, rather than the data plus datas
     * pair used by the listing beans.
     */
    public static class ShouldPlayListResult {
        /**
         * attention and hasPraise are ints used as flags; their values are not interpreted here
         * and read 0 when unset.
         */
        private int attention;
        /**
         * Two separate counters, attentionNum and conAttentionNum, each a primitive int defaulting
         * to 0.
         */
        private int attentionNum;
        private int conAttentionNum;
        /**
         * A single String despite the plural name; if it holds several images, splitting it is
         * left to the caller.
         */
        private String coverImgs;
        /**
         * A primitive int with no range check.
         */
        private int grade;
        private int hasPraise;
        /**
         * A string id, null when unset.
         */
        private String starId;
        /**
         * The topic list is named topicList here, not datas, and is null until set.
         */
        private List<ShouldPlayItemInfo> topicList;
        /**
         * Reads 0 when unset, which a paging loop treats as no more pages.
         */
        private int totalPage;
        /**
         * The page owner's user record, separate from the user on each topic entry below.
         */
        private HomeListBean.User user;

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public int getConAttentionNum() {
            return conAttentionNum;
        }

        public void setConAttentionNum(int conAttentionNum) {
            this.conAttentionNum = conAttentionNum;
        }

        public String getCoverImgs() {
            return coverImgs;
        }

        public void setCoverImgs(String coverImgs) {
            this.coverImgs = coverImgs;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getHasPraise() {
            return hasPraise;
        }

        public void setHasPraise(int hasPraise) {
            this.hasPraise = hasPraise;
        }

        public String getStarId() {
            return starId;
        }

        public void setStarId(String starId) {
            this.starId = starId;
        }

        public List<ShouldPlayItemInfo> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<ShouldPlayItemInfo> topicList) {
            this.topicList = topicList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }

    /**
     * Describes one topic entry; any of its object fields may be null and its counters default to
     * 0.
     */
    public static class ShouldPlayItemInfo {
        /**
         * Uses ActivityInfo and ChannelInfo nested in TopicListBean, so changing those types
         * changes this entry too.
         */
        private TopicListBean.ActivityInfo activity;
        private TopicListBean.ChannelInfo channel;
        /**
         * A string id, null when the entry has none.
         */
        private String couponId;
        /**
         * An int flag like the one on the result; praiseNum and reviewNum next to it are plain
         * counts with no bounds.
         */
        private int hasPraise;
        /**
         * Held as a plain string; nothing here checks its format.
         */
        private String httpUrl;
        private String id;
        /**
         * A list of original and medium image pairs; null and empty are distinct states.
         */
        private List<ShouldPlayItemImgs> imgs;
        private String outline;
        private int praiseNum;
        private int reviewNum;
        private String showTime;
        /**
         * A bare int whose values are not defined in this class; it reads 0 when unset.
         */
        private int type;
        /**
         * The author of this entry, which may differ from the page owner held on the result.
         */
        private HomeListBean.User user;
        /**
         * A list of image and video path pairs, null until set.
         */
        private List<TopicItemBeanVideo> videos;

        public TopicListBean.ActivityInfo getActivity() {
            return activity;
        }

        public void setActivity(TopicListBean.ActivityInfo activity) {
            this.activity = activity;
        }

        public TopicListBean.ChannelInfo getChannel() {
            return channel;
        }

        public void setChannel(TopicListBean.ChannelInfo channel) {
            this.channel = channel;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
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

        public List<ShouldPlayItemImgs> getImgs() {
            return imgs;
        }

        public void setImgs(List<ShouldPlayItemImgs> imgs) {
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }

        public List<TopicItemBeanVideo> getVideos() {
            return videos;
        }

        public void setVideos(List<TopicItemBeanVideo> videos) {
            this.videos = videos;
        }
    }

    /**
     * Pairs a full image string with a medium thumbnail string; either may be null.
     */
    public static class ShouldPlayItemImgs {
        private String originalImg;
        private String thumMedium;

        public String getOriginalImg() {
            return originalImg;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }

        public String getThumMedium() {
            return thumMedium;
        }

        public void setThumMedium(String thumMedium) {
            this.thumMedium = thumMedium;
        }
    }

    /**
     * Pairs a preview image path with a video path, both plain strings.
     */
    public static class TopicItemBeanVideo {
        private String imagePath;
        private String videoPath;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }
    }
}
