/*
 * Holds one detail response as mutable data. An envelope carries a return code, a message and a
 * ShouldPlayListResult with profile-style fields: body measurements, scores, share texts, counters
 * and flags. It also links into other beans: images from AllPicListBean, an invited list of
 * InviteFieldListBean entries, a topic and a video from TopicListBean, and a HomeListBean user.
 * Jobs are held as local JobInfo entries. All access goes through plain getters and setters with
 * no checks.
 */
package com.mivazo.bean;

import java.util.List;

/**
 * Envelope with the same three-field layout as the other list beans: an int code, a message and a
 * nested result.
 */
public class HotHeadItmeBean {
    private int retCode;
    private String message;
    /**
     * Null until set; readers of the nested fields must check it first.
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
     * Despite the class name it holds one detail record rather than a list, apart from the imgs,
     * invitedList and jobList collections.
     */
    public static class ShouldPlayListResult {
        /**
         * attention, grade, hasPraise, onlineStatus and vipForbid are plain ints with no allowed
         * values declared here, and each is 0 when unset.
         */
        private int attention;
        /**
         * The size, height and weight values are strings, so any numeric use needs parsing by the
         * caller, and that parsing can fail on non-numeric text.
         */
        private String chestSize;
        /**
         * fieldScore and serveScore are text, not numbers; nothing here formats or checks them.
         */
        private String fieldScore;
        private int grade;
        private int hasPraise;
        private String height;
        private String hipSize;
        /**
         * Elements are AllPicListBean's ShouldPlayItemInfo, qualified by that outer class to avoid
         * clashing with the local class of the same name.
         */
        private List<AllPicListBean.ShouldPlayItemInfo> imgs;
        private String introduction;
        /**
         * inviteOffTimes and invitedTimes are strings although their names suggest counts; no
         * conversion happens here.
         */
        private String inviteOffTimes;
        /**
         * Elements are the InviteFieldListBean.ShouldPlayItemInfo defined in this document, which
         * carry childTypes, code, failReason, price and verifyStatus.
         */
        private List<InviteFieldListBean.ShouldPlayItemInfo> invitedList;
        private String invitedTimes;
        private List<JobInfo> jobList;
        private int onlineStatus;
        private String serveScore;
        /**
         * The four share fields are independent strings; nothing here ties the title, text, image
         * and URL together or checks that they are present.
         */
        private String shareContent;
        private String shareImg;
        private String shareTitle;
        private String shareUrl;
        private String shoeSize;
        private int starGrade;
        /**
         * topic and video come from TopicListBean, so a change to those nested types reshapes this
         * record.
         */
        private TopicListBean.TopicItemBean topic;
        private HomeListBean.User user;
        private TopicListBean.TopicItemBeanVideo video;
        private int vipForbid;
        private String waistSize;
        private String weight;

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public String getChestSize() {
            return chestSize;
        }

        public void setChestSize(String chestSize) {
            this.chestSize = chestSize;
        }

        public String getFieldScore() {
            return fieldScore;
        }

        public void setFieldScore(String fieldScore) {
            this.fieldScore = fieldScore;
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

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getHipSize() {
            return hipSize;
        }

        public void setHipSize(String hipSize) {
            this.hipSize = hipSize;
        }

        public List<AllPicListBean.ShouldPlayItemInfo> getImgs() {
            return imgs;
        }

        public void setImgs(List<AllPicListBean.ShouldPlayItemInfo> imgs) {
            this.imgs = imgs;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getInviteOffTimes() {
            return inviteOffTimes;
        }

        public void setInviteOffTimes(String inviteOffTimes) {
            this.inviteOffTimes = inviteOffTimes;
        }

        public List<InviteFieldListBean.ShouldPlayItemInfo> getInvitedList() {
            return invitedList;
        }

        public void setInvitedList(List<InviteFieldListBean.ShouldPlayItemInfo> invitedList) {
            this.invitedList = invitedList;
        }

        public String getInvitedTimes() {
            return invitedTimes;
        }

        public void setInvitedTimes(String invitedTimes) {
            this.invitedTimes = invitedTimes;
        }

        public List<JobInfo> getJobList() {
            return jobList;
        }

        public void setJobList(List<JobInfo> jobList) {
            this.jobList = jobList;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getServeScore() {
            return serveScore;
        }

        public void setServeScore(String serveScore) {
            this.serveScore = serveScore;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShoeSize() {
            return shoeSize;
        }

        public void setShoeSize(String shoeSize) {
            this.shoeSize = shoeSize;
        }

        public int getStarGrade() {
            return starGrade;
        }

        public void setStarGrade(int starGrade) {
            this.starGrade = starGrade;
        }

        public TopicListBean.TopicItemBean getTopic() {
            return topic;
        }

        public void setTopic(TopicListBean.TopicItemBean topic) {
            this.topic = topic;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }

        public TopicListBean.TopicItemBeanVideo getVideo() {
            return video;
        }

        public void setVideo(TopicListBean.TopicItemBeanVideo video) {
            this.video = video;
        }

        public int getVipForbid() {
            return vipForbid;
        }

        public void setVipForbid(int vipForbid) {
            this.vipForbid = vipForbid;
        }

        public String getWaistSize() {
            return waistSize;
        }

        public void setWaistSize(String waistSize) {
            this.waistSize = waistSize;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * Declares no members; the list fields above name the same-named classes of other beans
     * through their outer class.
     */
    public static class ShouldPlayItemInfo {
    }

    /**
     * Job entry with content and date as strings; the date is not parsed, so ordering by it needs
     * the caller's own parsing.
     */
    public static class JobInfo {
        private String content;
        private String date;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
