/*
 * Holds one paged list response as mutable data. The envelope wraps a ShouldPlayListResult holding
 * a list of ShouldPlayItemInfo entries and a total page count. Each entry has an image from
 * HomeListBean, id and user id strings, a name, a read count, a display time and a status int.
 */
package com.mivazo.bean;

import java.util.List;

public class HotListBean {
    private int retCode;
    private String message;
    /**
     * Null until set, so callers must check it before reading datas.
     */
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
        private List<ShouldPlayItemInfo> datas;
        /**
         * 0 when unset; nothing here ties it to the length of datas.
         */
        private int totalPage;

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
     * Entry fields are stored as given; showTime is text and status has no allowed values declared
     * here.
     */
    public static class ShouldPlayItemInfo {
        /**
         * Uses HomeListBean.ImageUrl, so the image shape follows that class.
         */
        private HomeListBean.ImageUrl img;
        private String id;
        private String name;
        private String userId;
        /**
         * An int counter starting at 0 when unset; there is no increment logic here.
         */
        private int readNum;
        private String showTime;
        private int status;

        public HomeListBean.ImageUrl getImg() {
            return img;
        }

        public void setImg(HomeListBean.ImageUrl img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
