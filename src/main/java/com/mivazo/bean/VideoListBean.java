/*
 * Carries a code, a message and one page of video entries, each an id paired with a
 * TopicListBean.TopicItemBeanVideo, so the path fields of that shared type describe every video
 * here.
 */
package com.mivazo.bean;

import java.util.List;

public class VideoListBean {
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
     * Distinct from the same-named nested classes in the other beans; datas is stored and returned
     * by reference, and totalPage starts at 0.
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

    public static class ShouldPlayItemInfo {
        private String id;
        /**
         * Starts null, so an entry built without setVideo has an id but no paths to read.
         */
        private TopicListBean.TopicItemBeanVideo video;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public TopicListBean.TopicItemBeanVideo getVideo() {
            return video;
        }

        public void setVideo(TopicListBean.TopicItemBeanVideo video) {
            this.video = video;
        }
    }
}
