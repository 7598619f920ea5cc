/*
 * Holds the response for one entry's detail as plain data: return code, message and a
 * PlayDetlResult. The result gathers a person's profile fields, their images, an optional video,
 * the posting user and two int flags. Its nested field types come from three other beans:
 * DynamicDetailsListBean.ImageUrl for images, HomeListBean.User for the user and
 * TopicListBean.TopicItemBeanVideo for the video. Each setter stores its argument unchanged and
 * each getter returns it, so unset ints read 0 and unset references read null.
 */
package com.mivazo.bean;

import java.util.List;

public class XRankDetlBean {
    private int retCode;
    private String message;
    /**
     * This is null until setResult runs, and every profile field is read through it.
     */
    private PlayDetlResult result;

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

    public PlayDetlResult getResult() {
        return result;
    }

    public void setResult(PlayDetlResult result) {
        this.result = result;
    }

    public static class PlayDetlResult {
        /**
         * ageStr, height, weight and sexStr are all Strings. No number is parsed or checked here,
         * so whatever text is stored is what callers get back.
         */
        private String ageStr;
        private String content;
        /**
         * grade is a plain int with no range check. An unset grade reads 0.
         */
        private int grade;
        private String height;
        /**
         * The image list is stored by reference, and its element type is the one nested in
         * DynamicDetailsListBean, not HomeListBean.
         */
        private List<DynamicDetailsListBean.ImageUrl> imgs;
        /**
         * isPromulgator and isVote are ints, not booleans, and no meaning of their values is fixed
         * by this class.
         */
        private int isPromulgator;
        private int isVote;
        private String mobile;
        private String realName;
        private String roleType;
        private String rule;
        private String school;
        private String sexStr;
        private String shareUrl;
        private HomeListBean.User user;
        /**
         * The video type is borrowed from TopicListBean. A null video simply means none was set.
         */
        private TopicListBean.TopicItemBeanVideo video;
        private String weight;

        public String getAgeStr() {
            return ageStr;
        }

        public void setAgeStr(String ageStr) {
            this.ageStr = ageStr;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public List<DynamicDetailsListBean.ImageUrl> getImgs() {
            return imgs;
        }

        public void setImgs(List<DynamicDetailsListBean.ImageUrl> imgs) {
            // The reference passed in is stored directly, so the caller and this bean share one
            // list.
            this.imgs = imgs;
        }

        public int getIsPromulgator() {
            return isPromulgator;
        }

        public void setIsPromulgator(int isPromulgator) {
            this.isPromulgator = isPromulgator;
        }

        public int getIsVote() {
            return isVote;
        }

        public void setIsVote(int isVote) {
            this.isVote = isVote;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSexStr() {
            return sexStr;
        }

        public void setSexStr(String sexStr) {
            this.sexStr = sexStr;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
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
            // A null argument is stored as null, with no check.
            this.video = video;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
