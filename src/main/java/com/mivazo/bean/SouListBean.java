/*
 * Holds a retCode, a message and a ShouldPlayListResult with a list of ShouldPlayItemInfo entries
 * and a totalPage int. Each entry keeps a name, content text, a HomeListBean.ImageUrl img and two
 * int counts, attentionNum and topicNum. Everything is stored and returned through plain getters
 * and setters, with no checks or copying.
 */
package com.mivazo.bean;

import java.util.List;

public class SouListBean {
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
         * Stored as given and not checked against datas, so an empty list can sit beside a nonzero
         * totalPage.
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
         * Plain ints with no lower bound; a negative value set here is stored.
         */
        private int attentionNum;
        private String content;
        /**
         * Returned as the same HomeListBean.ImageUrl object that was set; null until set.
         */
        private HomeListBean.ImageUrl img;
        private String name;
        private int topicNum;

        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public HomeListBean.ImageUrl getImg() {
            return img;
        }

        public void setImg(HomeListBean.ImageUrl img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTopicNum() {
            return topicNum;
        }

        public void setTopicNum(int topicNum) {
            this.topicNum = topicNum;
        }
    }
}
