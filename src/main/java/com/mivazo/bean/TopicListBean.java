/*
 * Models one page of topic posts: the envelope holds a code, a message, a runTime string and a
 * ShouldPlayListResult, whose datas list holds TopicItemBean entries and whose totalPage gives the
 * page count. Each TopicItemBean links to an ActivityInfo, a ChannelInfo, a HomeListBean.User, a
 * list of HomeListBean.ImageUrl and a list of TopicItemBeanVideo, and VideoListBean reuses that
 * last type. Every class here only stores and returns references, with no copying, validation or
 * derived values.
 */
package com.mivazo.bean;

import java.util.Date;
import java.util.List;

public class TopicListBean {
    private int retCode;
    private String message;
    private ShouldPlayListResult result;
    /**
     * runTime is kept as text and is not parsed; it is independent of the Date held in each item's
     * createDate.
     */
    private String runTime;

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

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    /**
     * This is not the same type as the ShouldPlayListResult classes nested in the other beans, so
     * code must name it TopicListBean.ShouldPlayListResult when more than one of them is imported.
     */
    public static class ShouldPlayListResult {
        private List<TopicItemBean> datas;
        /**
         * Defaults to 0 when never set, and a page loop written as page < totalPage would then run
         * no pages at all.
         */
        private int totalPage;

        public List<TopicItemBean> getDatas() {
            return datas;
        }

        public void setDatas(List<TopicItemBean> datas) {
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
     * One post in the list; every reference field starts null and every int field starts 0, so
     * readers of activity, channel, user, imgs or videos must expect null.
     */
    public static class TopicItemBean {
        private ActivityInfo activity;
        /**
         * createDate is a mutable java.util.Date whose reference is stored and returned directly,
         * so calling setTime on the returned object changes this item as well.
         */
        private Date createDate;
        private String address;
        private ChannelInfo channel;
        private String couponId;
        /**
         * distance is a String, not a number, so sorting by it compares text: "10" sorts before
         * "9".
         */
        private String distance;
        private int grade;
        /**
         * hasPraise and isPush are ints rather than booleans, and the class attaches no meaning to
         * particular values.
         */
        private int hasPraise;
        private String httpUrl;
        private String id;
        private List<HomeListBean.ImageUrl> imgs;
        private int isPush;
        private String outline;
        /**
         * praiseNum and reviewNum are plain ints with no increment helper, so changing a count
         * means reading it, adjusting it and calling the setter.
         */
        private int praiseNum;
        private int reviewNum;
        private String showTime;
        private int type;
        private HomeListBean.User user;
        /**
         * The element type is the nested TopicItemBeanVideo, and VideoListBean.ShouldPlayItemInfo
         * holds a single object of the same type.
         */
        private List<TopicListBean.TopicItemBeanVideo> videos;

        public ActivityInfo getActivity() {
            return activity;
        }

        public void setActivity(ActivityInfo activity) {
            this.activity = activity;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public ChannelInfo getChannel() {
            return channel;
        }

        public void setChannel(ChannelInfo channel) {
            this.channel = channel;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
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

        public int getIsPush() {
            return isPush;
        }

        public void setIsPush(int isPush) {
            this.isPush = isPush;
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

        public List<TopicListBean.TopicItemBeanVideo> getVideos() {
            return videos;
        }

        public void setVideos(List<TopicListBean.TopicItemBeanVideo> videos) {
            this.videos = videos;
        }

        public Date getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Date createDate) {
            this.createDate = createDate;
        }
    }

    /**
     * Holds three independent path strings for a video entry; setting videoPath does not touch
     * imagePath or imgStorePath.
     */
    public static class TopicItemBeanVideo {
        private String imagePath;
        private String videoPath;
        private String imgStorePath;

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

        public String getImgStorePath() {
            return imgStorePath;
        }

        public void setImgStorePath(String imgStorePath) {
            this.imgStorePath = imgStorePath;
        }
    }

    /**
     * Holds only an id and a name, and nothing here ties activityId to any other object.
     */
    public static class ActivityInfo {
        private String activityId;
        private String activityName;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }
    }

    /**
     * push is a boolean read through isPush(), while TopicItemBean.isPush is an int read through
     * getIsPush(); the two fields share no state.
     */
    public static class ChannelInfo {
        private boolean push;
        private String channelId;
        private String channelName;

        public boolean isPush() {
            return push;
        }

        public void setPush(boolean push) {
            this.push = push;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }
    }
}
