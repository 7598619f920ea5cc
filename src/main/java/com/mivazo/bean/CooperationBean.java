/*
 * Declares one nested holder with two URL-named strings, a title and an int type; the outer class
 * has no members.
 */
package com.mivazo.bean;

public class CooperationBean {

    public static class ShouldPlayItemInfo {
        private String httpUrl;
        private String imgUrl;
        private String title;
        /**
         * An int field that reads 0 until set; nothing in this class ties its value to either URL
         * string.
         */
        private int type;

        public String getHttpUrl() {
            return httpUrl;
        }

        public void setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
