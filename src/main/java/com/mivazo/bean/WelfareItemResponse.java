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
        private String iscollect;
        private String isfavorite;
        private String sharedUrl;
        private String title;

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }

        public String getIsfavorite() {
            return isfavorite;
        }

        public void setIsfavorite(String isfavorite) {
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
