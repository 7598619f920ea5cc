/*
 * Models a detail record as plain objects. PlayDetlBean wraps a message, an integer code and one
 * PlayDetlResult. That result holds text fields, two int counts, a share link, one image-set
 * object and one projecBean. Each accessor reads or writes a single field with no checks, so unset
 * ints read 0 and unset references read null.
 */
package com.mivazo.bean;

public class PlayDetlBean {


    private String message;
    private PlayDetlResult result;
    private int retCode;

    public PlayDetlResult getResult() {
        return result;
    }

    public void setResult(PlayDetlResult result) {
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


    public static class ShouldPlayItemImgs {
        private String thumBig;
        private String thumMedium;
        private String thumSmall;
        private String originalImg;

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

        public String getOriginalImg() {
            return originalImg;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }
    }
    /**
     * Holds a projectId and title pair; both fields are declared in one statement but each has its
     * own accessor pair.
     */
    public static class projecBean{
       private String projectId,title;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * A separate type from NoticeDetlBean.PlayDetlResult despite the shared simple name. Inside
     * this file the name resolves to this nested class.
     */
    public static class PlayDetlResult {

        /**
         * img is typed with this file's ShouldPlayItemImgs, which is not interchangeable with the
         * same-named classes in the other beans.
         */
        private ShouldPlayItemImgs img;
        private String introduction;
        private String  prompt;
        /**
         * roleNum and reviewNum are ints stored as given; nothing here counts roles or reviews to
         * produce them.
         */
        private int roleNum;
        private int reviewNum;
        /**
         * Although named projects, this field holds one projecBean instance, not a list.
         */
        private projecBean projects;
        private String shareUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Declared after its accessors. Java allows this because the position of a field
         * declaration inside a class does not affect access from methods.
         */
        private String title;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public projecBean getProjects() {
            return projects;
        }

        public void setProjects(projecBean projects) {
            this.projects = projects;
        }

        public int getReviewNum() {
            return reviewNum;
        }

        public void setReviewNum(int reviewNum) {
            this.reviewNum = reviewNum;
        }

        public int getRoleNum() {
            return roleNum;
        }

        public void setRoleNum(int roleNum) {
            this.roleNum = roleNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public ShouldPlayItemImgs getImg() {
            return img;
        }

        public void setImg(ShouldPlayItemImgs img) {
            this.img = img;
        }
    }
}
