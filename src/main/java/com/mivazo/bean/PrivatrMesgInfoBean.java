/*
 * Groups one nested holder, ShouldPlayItemInfo, which keeps a content string, an int issendok, a
 * HomeListBean.User sender, a showTime string and a hasUnread flag, each behind a plain getter and
 * setter. The outer class declares no fields or methods of its own.
 */
package com.mivazo.bean;

public class PrivatrMesgInfoBean {

    public static class ShouldPlayItemInfo {
        private String content;
        private int issendok;
        private HomeListBean.User sender;
        private String showTime;
        /**
         * The getter for this boolean property follows the is-prefix form, giving isHasUnread. It
         * reads false until set.
         */
        private boolean hasUnread;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIssendok() {
            return issendok;
        }

        public void setIssendok(int issendok) {
            this.issendok = issendok;
        }

        public HomeListBean.User getSender() {
            return sender;
        }

        public void setSender(HomeListBean.User sender) {
            this.sender = sender;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public boolean isHasUnread() {
            return hasUnread;
        }

        public void setHasUnread(boolean hasUnread) {
            this.hasUnread = hasUnread;
        }
    }
}
