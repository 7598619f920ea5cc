/*
 * Holds a retCode, a message and a ShouldPlayListResult that combines one ShouldPlayItemInfoData,
 * wrapping a single HomeListBean.User, with a list of ShouldPlayItemInfo entries and a totalPage
 * count. Each entry carries the string identifiers id, broadcastId and objectId, text fields such
 * as name, title, outline, content, contentColor and showTime, a HomeListBean.User sender and
 * three int codes. All types here only store values: setters assign, and getters return the same
 * field with no parsing, checks or copying.
 */
package com.mivazo.bean;

import java.util.List;

public class RadioListBean {
    private int retCode;
    private String message;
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

    public static class ShouldPlayListResult {
        /**
         * A single holder for a user, separate from the per-entry sender fields inside datas.
         */
        private ShouldPlayItemInfoData data;
        /**
         * Returned as the same list reference that was set; it is null until setDatas is called.
         */
        private List<ShouldPlayItemInfo> datas;
        /**
         * Stored as given; nothing here relates it to the size of datas.
         */
        private int totalPage;

        public ShouldPlayItemInfoData getData() {
            return data;
        }

        public void setData(ShouldPlayItemInfoData data) {
            this.data = data;
        }

        public List<ShouldPlayItemInfo> getDatas() {
            return datas;
        }

        public void setDatas(List<ShouldPlayItemInfo> datas) {
            this.datas = datas;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * A separate type from the equally named nested classes in other beans. Qualify it as
     * RadioListBean.ShouldPlayItemInfo when several are imported.
     */
    public static class ShouldPlayItemInfo {
        private String broadcastId;
        private String content;
        /**
         * Held as text; this class does not parse it into a color or check its format.
         */
        private String contentColor;
        private String id;
        private String name;
        private String objectId;
        private String outline;
        /**
         * readStatus, scence and type are stored without range checks. Any int is kept, and an
         * unset one reads 0.
         */
        private int readStatus;
        private int scence;
        /**
         * Stored and returned as the same HomeListBean.User object; null until set.
         */
        private HomeListBean.User sender;
        private String showTime;
        private String title;
        private int type;

        public String getBroadcastId() {
            return broadcastId;
        }

        public void setBroadcastId(String broadcastId) {
            this.broadcastId = broadcastId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentColor() {
            return contentColor;
        }

        public void setContentColor(String contentColor) {
            this.contentColor = contentColor;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getOutline() {
            return outline;
        }

        public void setOutline(String outline) {
            this.outline = outline;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public int getScence() {
            return scence;
        }

        public void setScence(int scence) {
            this.scence = scence;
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

    public static class ShouldPlayItemInfoData {
        private HomeListBean.User user;

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }
}
