/*
 * Holds a paged reply with a return code, a message and a ShouldPlayListResult. That result
 * carries one page of ShouldPlayItemInfo entries plus the total page count. Each entry has an id,
 * an actorType code, several name strings and a ShouldPlayItemImgs set of four image strings, from
 * original down to small thumbnail. Data moves only through setters and getters; nothing is
 * computed or checked.
 */
package com.mivazo.bean;

import java.util.List;

/**
 * 应到列表
 */
public class CastListBean {
    private ShouldPlayListResult result;
    private String message;
    private int retCode;

    public ShouldPlayListResult getResult() {
        return result;
    }

    public void setResult(ShouldPlayListResult result) {
        this.result = result;
    }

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
     * Shares its simple name with ComplainListBean.ShouldPlayItemInfo but has different fields,
     * and the two are unrelated types, so check the imports wherever either is used by its short
     * name.
     */
    public static class ShouldPlayItemInfo {
        private String id;
        /**
         * actorType is an int, so it reads 0 when it was never set; the codes it can take are not
         * defined here.
         */
        private int actorType;
        private String actorName;
        private String chinesName;
        private String ruleName;
        private String englishName;
        private ShouldPlayItemImgs img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getActorType() {
            return actorType;
        }

        public void setActorType(int actorType) {
            this.actorType = actorType;
        }

        public String getActorName() {
            return actorName;
        }

        public void setActorName(String actorName) {
            this.actorName = actorName;
        }

        public String getChinesName() {
            return chinesName;
        }

        public void setChinesName(String chinesName) {
            this.chinesName = chinesName;
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public ShouldPlayItemImgs getImg() {
            return img;
        }

        public void setImg(ShouldPlayItemImgs img) {
            this.img = img;
        }
    }

    /**
     * datas is null until it is set, not an empty list, so callers must check it before iterating;
     * totalPage defaults to 0.
     */
    public static class ShouldPlayListResult {
        private List<ShouldPlayItemInfo> datas;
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
     * Has the same four fields as ComplainListBean.ShouldPlayItemImgs, yet it is a separate class,
     * so an instance of one cannot be passed where the other is expected.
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
}
