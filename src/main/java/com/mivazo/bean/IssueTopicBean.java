/*
 * Wraps one IssueTopicImage result with a message string and an int retCode, using plain getters
 * and setters with no validation. The result holds seven independent strings; unset ones read back
 * as null, and result itself is null until setResult is called.
 */
package com.mivazo.bean;

public class IssueTopicBean {
    private IssueTopicImage result;
    private String message;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int retCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public IssueTopicImage getResult() {
        return result;
    }

    public void setResult(IssueTopicImage result) {
        this.result = result;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public static class IssueTopicImage {
        private String shareUrl;
        private String topicId;
        private String small;
        private String medium;
        private String originalImgUrl;
        private String big;
        /**
         * Kept as a String, so nothing here parses or checks it; whatever the caller sets is
         * returned unchanged.
         */
        private String runTime;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public String getMedium() {
            return medium;
        }

        public void setMedium(String medium) {
            this.medium = medium;
        }

        public String getOriginalImgUrl() {
            return originalImgUrl;
        }

        public String getBig() {
            return big;
        }

        public void setBig(String big) {
            this.big = big;
        }

        public void setOriginalImgUrl(String originalImgUrl) {
            this.originalImgUrl = originalImgUrl;
        }

        public String getRunTime() {
            return runTime;
        }

        public void setRunTime(String runTime) {
            this.runTime = runTime;
        }
    }
}
