/*
 * Holds a retCode, a message and a ShouldPlayListResult that leads two ways. getData() gives a
 * ShouldPlayItemInfoData whose advertises list holds ADItemInfo entries, and getDatas() gives
 * ShouldPlayItemInfo entries, each with its own imgs list of ShouldPlayItemImgs. A totalPage int
 * sits beside them. All five nested types only store values, so any level can be null and must be
 * checked while walking down, for example result, then data, then advertises.
 */
package com.mivazo.bean;

import java.util.List;

public class ShouldPlayListBean {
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

    /**
     * A separate type from the same-named classes in other beans. Qualify it as
     * ShouldPlayListBean.ShouldPlayListResult when several are imported.
     */
    public static class ShouldPlayListResult {
        private ShouldPlayItemInfoData data;
        private List<ShouldPlayItemInfo> datas;
        /**
         * Stored as given, with no link to the size of datas.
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

    public static class ShouldPlayItemInfo {
        private String id;
        /**
         * The list of image records for one entry, returned as the same reference that was set. It
         * is null, not empty, until setImgs is called.
         */
        private List<ShouldPlayItemImgs> imgs;
        /**
         * Int status with no range check; it reads 0 until set.
         */
        private int status;
        private String tagStr;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<ShouldPlayItemImgs> getImgs() {
            return imgs;
        }

        public void setImgs(List<ShouldPlayItemImgs> imgs) {
            this.imgs = imgs;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTagStr() {
            return tagStr;
        }

        public void setTagStr(String tagStr) {
            this.tagStr = tagStr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Keeps originalImg, thumBig, thumMedium and thumSmall as plain strings. None is derived from
     * another here, so each must be set on its own.
     */
    public static class ShouldPlayItemImgs {
        private String originalImg;
        private String thumBig;
        private String thumMedium;
        private String thumSmall;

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

    /**
     * An entry of the advertises list. httpUrl and imgUrl are kept as unchecked text, and scene is
     * an int stored without range checks.
     */
    public static class ADItemInfo {
        private String httpUrl;
        private String imgUrl;
        private String objectId;
        private int scene;
        private String title;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Only wraps the advertises list; getAdvertises returns the same list object passed to
     * setAdvertises.
     */
    public static class ShouldPlayItemInfoData {
        private List<ADItemInfo> advertises;

        public List<ADItemInfo> getAdvertises() {
            return advertises;
        }

        public void setAdvertises(List<ADItemInfo> advertises) {
            this.advertises = advertises;
        }
    }
}
