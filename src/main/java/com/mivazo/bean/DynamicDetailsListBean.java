/*
 * Holds a nested tree of plain data objects that do nothing beyond getters and setters. The outer
 * class pairs a message string and an int retCode with a ShouldPlayListResult. That result holds
 * two lists of ShouldPlayItemInfo, one DynamicDetailstopic and two int counters. Each item may
 * carry a list of ShouldPlayItemInfoItem replies and one ShouldPlayItemInfoItemImage, and the
 * topic carries lists of ImageUrl and DynamicDetailstopicVideo. There is no constructor,
 * validation or copying, so each setter just replaces a reference, fields can be set in any order,
 * unset references read back as null and unset ints read back as 0.
 */
package com.mivazo.bean;

import java.util.Date;
import java.util.List;

/**
 * Top-level holder whose result, message and retCode are independent, so nothing ties a non-null
 * result to any particular retCode value; readers must null-check result themselves.
 */
public class DynamicDetailsListBean {
    private ShouldPlayListResult result;
    private String message;
    /**
     * Primitive int, so a bean whose code was never set reports 0, and a caller cannot tell that
     * apart from an explicit 0.
     */
    private int retCode;

    public ShouldPlayListResult getResult() {
        return result;
    }

    public void setResult(ShouldPlayListResult result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * Groups the payload; datas and reviewList share the element type ShouldPlayItemInfo but are
     * separate fields, and they only point at the same List if a caller passes one list to both
     * setters.
     */
    public static class ShouldPlayListResult {
        private int attention;
        private List<ShouldPlayItemInfo> datas;
        private List<ShouldPlayItemInfo> reviewList;
        private DynamicDetailstopic topic;
        /**
         * Stored exactly as given; no code here relates it to the size of datas or reviewList, and
         * it stays 0 until set.
         */
        private int totalPage;

        /**
         * Returns the stored List itself, not a copy, so adding to or removing from the returned
         * list changes this bean; it returns null if setDatas was never called.
         */
        public List<ShouldPlayItemInfo> getDatas() {
            return datas;
        }

        public void setDatas(List<ShouldPlayItemInfo> datas) {
            this.datas = datas;
        }

        public List<ShouldPlayItemInfo> getReviewList() {
            return reviewList;
        }

        public void setReviewList(List<ShouldPlayItemInfo> reviewList) {
            this.reviewList = reviewList;
        }

        public DynamicDetailstopic getTopic() {
            return topic;
        }

        public void setTopic(DynamicDetailstopic topic) {
            this.topic = topic;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * Declares the same ten fields as ShouldPlayItemInfoItem plus replys and img. Because the
     * reply type has no replys field of its own, nesting stops after one level: an item can hold
     * replies, but a reply cannot hold further replies.
     */
    public static class ShouldPlayItemInfo {
        private String id;
        private int module;
        private int scene;
        private String objectId;
        /**
         * user and replyUser both use the nested User type of HomeListBean; either may be null,
         * and both refer to one instance if a caller sets them that way.
         */
        private HomeListBean.User user;
        private String content;
        private HomeListBean.User replyUser;
        /**
         * Boxed Long, so unlike the int counters elsewhere it is null until set; unboxing it in
         * that state, for example in arithmetic or by assigning it to a long, throws
         * NullPointerException.
         */
        private Long praiseNum;
        /**
         * createDate and showTime are stored separately and neither is derived from the other, so
         * they can disagree; getCreateDate returns the mutable Date instance itself, so changing
         * it through the getter changes this item.
         */
        private Date createDate;
        private String showTime;
        /**
         * Null until setReplys runs, which is different from an empty list, so loops over it need
         * a null check.
         */
        private List<ShouldPlayItemInfoItem> replys;
        private ShouldPlayItemInfoItemImage img;

        public ShouldPlayItemInfoItemImage getImg() {
            return img;
        }

        public void setImg(ShouldPlayItemInfoItemImage img) {
            this.img = img;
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

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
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

        public HomeListBean.User getReplyUser() {
            return replyUser;
        }

        public void setReplyUser(HomeListBean.User replyUser) {
            this.replyUser = replyUser;
        }

        public Long getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(Long praiseNum) {
            this.praiseNum = praiseNum;
        }

        public Date getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Date createDate) {
            this.createDate = createDate;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public List<ShouldPlayItemInfoItem> getReplys() {
            return replys;
        }

        public void setReplys(List<ShouldPlayItemInfoItem> replys) {
            this.replys = replys;
        }
    }


    /**
     * Reply entry with the same fields and accessors as ShouldPlayItemInfo, minus replys and img.
     * It is not a subtype of that class, so a reply cannot go into a List<ShouldPlayItemInfo>
     * without copying it field by field into a new item.
     */
    public static class ShouldPlayItemInfoItem {
        private String id;
        private int module;
        private int scene;
        private String objectId;
        private HomeListBean.User user;
        private String content;
        private HomeListBean.User replyUser;
        private Long praiseNum;
        private Date createDate;
        private String showTime;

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

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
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

        public HomeListBean.User getReplyUser() {
            return replyUser;
        }

        public void setReplyUser(HomeListBean.User replyUser) {
            this.replyUser = replyUser;
        }

        public Long getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(Long praiseNum) {
            this.praiseNum = praiseNum;
        }

        public Date getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Date createDate) {
            this.createDate = createDate;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }

    /**
     * Four image strings with the same names as in ImageUrl; the two classes are unrelated types,
     * so one cannot be assigned or cast to the other even though their fields match.
     */
    public static class ShouldPlayItemInfoItemImage {
        private String originalImg;
        private String thumBig;
        private String thumMedium;
        private String thumSmall;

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
     * Holds one topic with its author, counters, text, media lists and URL strings; every int
     * field is 0 and every reference is null until its setter runs.
     */
    public static class DynamicDetailstopic {
        private String httpUrl;
        private int grade;

        public String getHttpUrl() {
            return httpUrl;
        }

        public void setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
        }

        private String shareUrl;

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        private int hasPraise;
        private String id;
        private String title;
        private String outline;
        private String content;
        /**
         * imgs and videos are independent lists; nothing here requires either to be present or
         * non-empty, so a topic may carry images, videos, both or neither.
         */
        private List<ImageUrl> imgs;
        private HomeListBean.User user;
        private int reviewNum;//评论总数
        /**
         * This topic counter is a primitive int, while the items' praiseNum is a Long, so the
         * topic value reads 0 when unset and code moving counts between the two must handle null
         * on the item side.
         */
        private int praiseNum;//点赞总数
        private String deviceModel;
        private Date createDate;
        private String showTime;
        private List<DynamicDetailstopicVideo> videos;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOutline() {
            return outline;
        }

        public void setOutline(String outline) {
            this.outline = outline;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ImageUrl> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImageUrl> imgs) {
            this.imgs = imgs;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }

        public int getReviewNum() {
            return reviewNum;
        }

        public void setReviewNum(int reviewNum) {
            this.reviewNum = reviewNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public Date getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Date createDate) {
            this.createDate = createDate;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public List<DynamicDetailstopicVideo> getVideos() {
            return videos;
        }

        public void setVideos(List<DynamicDetailstopicVideo> videos) {
            this.videos = videos;
        }

    }

    /**
     * Three path strings per video entry, each set independently, so any of them can be null while
     * the others are filled.
     */
    public static class DynamicDetailstopicVideo {

        private String videoPath;
        private String imagePath;
        private String imgStorePath;

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImgStorePath() {
            return imgStorePath;
        }

        public void setImgStorePath(String imgStorePath) {
            this.imgStorePath = imgStorePath;
        }
    }

    /**
     * Element type of the topic's imgs list; each of its four strings is set independently and may
     * be null while the others hold values.
     */
    public static class ImageUrl {
        private String originalImg;
        private String thumBig;
        private String thumMedium;
        private String thumSmall;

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
}
