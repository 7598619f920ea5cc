/*
 * Holds a retCode, a message and a ShouldPlayListResult made of a currPage int and a list of
 * ShouldPlayItemInfo entries. Each entry pairs an id, a title and a HomeListBean.ImageUrl img with
 * several status values: signStatus, status and verifyStatus as ints, and statusStr and failReason
 * as text. All members are plain stored fields with no logic, so ints read 0 and references read
 * null until set.
 */
package com.mivazo.bean;

import java.util.List;

public class ShowOneirListBean {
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
        private int currPage;
        /**
         * The same list reference goes in and out; it is null until setDatas is called.
         */
        private List<ShouldPlayItemInfo> datas;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public List<ShouldPlayItemInfo> getDatas() {
            return datas;
        }

        public void setDatas(List<ShouldPlayItemInfo> datas) {
            this.datas = datas;
        }
    }

    public static class ShouldPlayItemInfo {
        /**
         * Plain text kept as given; nothing here clears it when verifyStatus or status change.
         */
        private String failReason;
        private String id;
        private HomeListBean.ImageUrl img;
        private int signStatus;
        /**
         * status and statusStr are set separately, and nothing here keeps them matching. Both must
         * be updated together.
         */
        private int status;
        private String statusStr;
        private String title;
        /**
         * Int code with no range check; 0 is both the default and a value that can be set.
         */
        private int verifyStatus;

        public String getFailReason() {
            return failReason;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public HomeListBean.ImageUrl getImg() {
            return img;
        }

        public void setImg(HomeListBean.ImageUrl img) {
            this.img = img;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }
    }
}
