/*
 * Carries a code, a message and a result with two lists of the same ShouldPlayItemInfo type, datas
 * and showList, plus a totalPage count; each item holds titles, an id, an int status with its name
 * string, and a HomeListBean.ImageUrl face image.
 */
package com.mivazo.bean;

import java.util.List;

public class WelfareListBean {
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
         * showList is a separate reference from datas, and nothing here copies items between them;
         * both can even be the same List if the caller sets them that way.
         */
        private List<ShouldPlayItemInfo> showList;
        private int totalPage;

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

    public static class ShouldPlayItemInfo {
        /**
         * appendTitle and title are separate strings, and the class does not join them.
         */
        private String appendTitle;
        /**
         * faceImg is null until set, so a reader must handle an item with no image.
         */
        private HomeListBean.ImageUrl faceImg;
        private String id;
        /**
         * status and statusName are set independently, so nothing keeps the text in step with the
         * int, and changing one does not update the other.
         */
        private int status;
        private String statusName;
        private String title;

        public String getAppendTitle() {
            return appendTitle;
        }

        public void setAppendTitle(String appendTitle) {
            this.appendTitle = appendTitle;
        }

        public HomeListBean.ImageUrl getFaceImg() {
            return faceImg;
        }

        public void setFaceImg(HomeListBean.ImageUrl faceImg) {
            this.faceImg = faceImg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
