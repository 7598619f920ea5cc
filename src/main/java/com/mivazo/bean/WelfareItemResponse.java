/*
 * Wraps a single WelfareItemInfo result without the retCode and message fields the other beans
 * carry; the item holds two int fields, a share URL and a title.
 */
package com.mivazo.bean;

public class WelfareItemResponse {
    private WelfareItemInfo result;

    public WelfareItemInfo getResult() {
        return result;
    }

    public void setResult(WelfareItemInfo result) {
        this.result = result;
    }

    public static class WelfareItemInfo {
        /**
         * iscollect and isfavorite are separate ints with no link between them, so setting one
         * leaves the other at its own value, which is 0 by default.
         */
        private int iscollect;
        private int isfavorite;
        private String sharedUrl;
        private String title;

        public int getIscollect() {
            return iscollect;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }

        public int getIsfavorite() {
            return isfavorite;
        }

        public void setIsfavorite(int isfavorite) {
            this.isfavorite = isfavorite;
        }

        public String getSharedUrl() {
            return sharedUrl;
        }

        public void setSharedUrl(String sharedUrl) {
            this.sharedUrl = sharedUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
