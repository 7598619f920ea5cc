/*
 * Carries a code, a message and a result that combines two shapes: a data object whose advertises
 * list holds ADItemInfo entries, and a datas list of ShouldPlayItemInfo entries with a totalPage
 * count. The two lists are filled and read independently, and ADItemInfo is reached only through
 * ShouldPlayItemInfoData, never directly from the result.
 */
package com.mivazo.bean;

import java.util.List;

public class VipActivityListBean {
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
         * data and datas are separate fields whose names differ by one letter; getData returns the
         * single ShouldPlayItemInfoData and getDatas returns the list, and either may be null
         * while the other is set.
         */
        private ShouldPlayItemInfoData data;
        private List<ShouldPlayItemInfo> datas;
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
     * Shares its simple name with ShouldPlayItemInfo in VideoListBean and elsewhere but is a
     * different type, holding four strings that are stored as given.
     */
    public static class ShouldPlayItemInfo {
        private String description;
        private String id;
        private String imgUrl;
        private String name;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * scene is an int with no fixed range; httpUrl, imgUrl, objectId and title are stored as
     * given, null included.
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
     * Wraps only the advertises list, and the list reference is kept as passed, so edits to the
     * caller's list show up here.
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
