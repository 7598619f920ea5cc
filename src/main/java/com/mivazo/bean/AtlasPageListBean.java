/*
 * Holds a paged reply of albums: a status code and message, then a result giving a page total and
 * a list of albums. Each album has a creation date string, a count, a name and a list of images,
 * and each image keeps an id and four image strings. The image type is the only one here that
 * implements Serializable.
 */
package com.mivazo.bean;

import java.io.Serializable;
import java.util.List;

public class AtlasPageListBean {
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
        private List<ShouldPlayItemInfo> datas;
        /**
         * Stores the page total rather than the current page that some sibling replies carry; it
         * reads 0 until set.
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

    public static class ShouldPlayItemInfo {
        /**
         * Kept as a raw string; no date parsing or format check happens in this class.
         */
        private String createDate;
        private List<ShouldPlayItemImgs> imgs;
        /**
         * Set separately from imgs, and nothing here keeps it equal to imgs.size(), so the count
         * and the list can disagree.
         */
        private int imgsNum;
        private String name;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public List<ShouldPlayItemImgs> getImgs() {
            return imgs;
        }

        public void setImgs(List<ShouldPlayItemImgs> imgs) {
            this.imgs = imgs;
        }

        public int getImgsNum() {
            return imgsNum;
        }

        public void setImgsNum(int imgsNum) {
            this.imgsNum = imgsNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Can be written with Java serialization because all five of its fields are Strings. The album
     * type above is not Serializable, so serializing an album object as a whole would throw
     * NotSerializableException, even though its images can be serialized one by one.
     */
    public static class ShouldPlayItemImgs implements Serializable {
        private String id;
        private String originalImg;
        private String thumBig;
        private String thumMedium;
        private String thumSmall;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }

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
    }
}
