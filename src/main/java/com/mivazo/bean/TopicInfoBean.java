/*
 * The outer class has no fields and only groups ReviewListInfo, a record of one review with its
 * text, ids, two int codes, a praise count, the HomeListBean.User who replied and a display time
 * string.
 */
package com.mivazo.bean;

public class TopicInfoBean {

    public static class ReviewListInfo {
        private String content;
        private String id;
        /**
         * module and scene are bare ints with no range check, and an unset one reads as 0.
         */
        private int module;
        private String objectId;
        private int scene;
        /**
         * praiseNum is a String here, unlike the int praiseNum in TopicListBean.TopicItemBean, so
         * arithmetic on it needs a parse and must handle null or non-numeric text.
         */
        private String praiseNum;
        private HomeListBean.User replyUser;
        private String showTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public HomeListBean.User getReplyUser() {
            return replyUser;
        }

        public void setReplyUser(HomeListBean.User replyUser) {
            this.replyUser = replyUser;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }
}
