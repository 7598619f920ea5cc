/*
 * Data holder for picture groups: a return code and message, plus groups in two places, a paged
 * result with datas and a top-level data list. Each group has an id, a name and a list of images.
 * Each image has an original URL and three thumbnail sizes. Nothing here copies one list into the
 * other.
 */
package com.mivazo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllPicListBean {
    private int retCode;
    private String message;
    private ShouldPlayListResult result;
    /**
     * Declared as ArrayList rather than List, so it can be passed directly where an ArrayList of
     * Serializable items is needed, such as Intent.putExtra.
     */
    private ArrayList<ShouldPlayItemInfo> data;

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

    public ArrayList<ShouldPlayItemInfo> getData() {
        return data;
    }

    public void setData(ArrayList<ShouldPlayItemInfo> data) {
        this.data = data;
    }

    public static class ShouldPlayListResult {
        private int currPage;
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

    /**
     * Serializable so a group can pass between screens. Its imgs list must therefore hold
     * Serializable elements, which is why ShouldPlayItemImgs implements it too, and the list
     * object must itself be serializable, as an ArrayList is.
     */
    public static class ShouldPlayItemInfo implements Serializable {
        private String id;
        private List<ShouldPlayItemImgs> imgs;
        private String name;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Four URL strings of the same picture; any may be null when not set.
     */
    public static class ShouldPlayItemImgs implements Serializable {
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
