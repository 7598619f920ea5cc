/*
 * Holds one list response: a result block plus message text and an int retCode. The result block
 * carries totalPage and two separate lists of ShouldPlayItemInfo. Each item carries counts, a
 * module number, an objectId, one Src and a list of ShouldPlayItemImgs. None of these classes has
 * logic: each getter returns its field as stored and each setter replaces it without checks or
 * copies, so callers share list references and unset fields read as null or 0.
 */
package com.mivazo.bean;

import java.util.List;

public class ShouldShowListBean {

    public ShouldPlayListResult getResult() {
        return result;
    }

    /**
     * Paging block of the response; datas and showList are independent lists of the same item
     * type, and nothing here keeps them in step.
     */
    public static class ShouldPlayListResult{
        private List<ShouldPlayItemInfo> datas;
        /**
         * Stays 0 until setTotalPage is called.
         */
        private int totalPage;
        private List<ShouldPlayItemInfo> showList;

        public List<ShouldPlayItemInfo> getDatas() {
            return datas;
        }

        public void setDatas(List<ShouldPlayItemInfo> datas) {
            this.datas = datas;
        }

        public List<ShouldPlayItemInfo> getShowList() {
            return showList;
        }

        public void setShowList(List<ShouldPlayItemInfo> showList) {
            this.showList = showList;
        }

        public int getTotalPage() {
            return totalPage;
        }
        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

    }

    public void setResult(ShouldPlayListResult result) {
        this.result = result;
    }

    /**
     * Null until setResult runs, so callers of getResult must handle a missing result block.
     */
    private ShouldPlayListResult result;
    private String message;
    private int retCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
    /**
     * One entry of either list; reviewNum, praiseNum and module are plain ints that stay 0 when
     * never set.
     */
    public static class ShouldPlayItemInfo{
        private String id;
        private String title;
        private int reviewNum;
        private int praiseNum;
        private int module;
        private String objectId;
        /**
         * A single nested Src; it and imgs are null unless their setters are called.
         */
        private Src src;
        private List<ShouldPlayItemImgs> imgs ;

        public Src getSrc() {
            return src;
        }

        public void setSrc(Src src) {
            this.src = src;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getReviewNum() {
            return reviewNum;
        }

        public void setReviewNum(int reviewNum) {
            this.reviewNum = reviewNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getModule() {
            return module;
        }

        public void setModule(int module) {
            this.module = module;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public List<ShouldPlayItemImgs> getImgs() {
            return imgs;
        }

        public void setImgs(List<ShouldPlayItemImgs> imgs) {
            this.imgs = imgs;
        }
    }

    /**
     * Id and title pair that each item holds through its src field.
     */
    public static class Src{
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Four image strings per entry; each is set on its own and may be null.
     */
    public static class ShouldPlayItemImgs{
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
}
