/*
 * Holds a nested, mutable record: an int retCode, a message string and one ShouldPlayListResult,
 * which in turn holds a single ShouldPlayItemInfoData with four share strings, a list of
 * PlayDetlWelfareItemInfo entries and an int totalPage. Each type here only stores and returns
 * fields through plain getters and setters, with no validation, copying or defaults beyond Java's
 * own (0 for int, null for references). Callers reach the data by walking getResult(), then
 * getData() or getDatas(). Any step can yield null when the matching setter was never called.
 */
package com.mivazo.bean;

import java.util.List;

public class PlayDetlWelfareBean {
    /**
     * Starts at 0, so a code that was never set reads the same as a code of 0.
     */
    private int retCode;
    private String message;
    /**
     * Null until setResult is called, so a chain such as getResult().getDatas() must check this
     * level first.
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

    /**
     * This is a separate type from the classes of the same simple name nested in the other beans
     * of this package. Qualify it as PlayDetlWelfareBean.ShouldPlayListResult when more than one
     * is in scope.
     */
    public static class ShouldPlayListResult {
        private ShouldPlayItemInfoData data;
        /**
         * The setter stores the given list reference as is, and the getter hands back that same
         * object. Changes made to the list afterwards are therefore visible here.
         */
        private List<PlayDetlWelfareItemInfo> datas;
        private int totalPage;

        public ShouldPlayItemInfoData getData() {
            return data;
        }

        public void setData(ShouldPlayItemInfoData data) {
            this.data = data;
        }

        public List<PlayDetlWelfareItemInfo> getDatas() {
            return datas;
        }

        public void setDatas(List<PlayDetlWelfareItemInfo> datas) {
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
     * Each entry holds references to a HomeListBean.ImageUrl and a HomeListBean.User. It keeps
     * ageStr, joinNo and meetStr as text that nothing in this class parses.
     */
    public static class PlayDetlWelfareItemInfo {
        private String ageStr;
        private String id;
        /**
         * Plain int with no range check; any value set is stored, and an unset one reads 0.
         */
        private int isVote;
        private String joinNo;
        private String meetStr;
        private String realName;
        private String roleType;
        private HomeListBean.ImageUrl showImg;
        private HomeListBean.User user;
        private int voteNum;

        public String getAgeStr() {
            return ageStr;
        }

        public void setAgeStr(String ageStr) {
            this.ageStr = ageStr;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsVote() {
            return isVote;
        }

        public void setIsVote(int isVote) {
            this.isVote = isVote;
        }

        public String getJoinNo() {
            return joinNo;
        }

        public void setJoinNo(String joinNo) {
            this.joinNo = joinNo;
        }

        public String getMeetStr() {
            return meetStr;
        }

        public void setMeetStr(String meetStr) {
            this.meetStr = meetStr;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public HomeListBean.ImageUrl getShowImg() {
            return showImg;
        }

        public void setShowImg(HomeListBean.ImageUrl showImg) {
            this.showImg = showImg;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }

        public int getVoteNum() {
            return voteNum;
        }

        public void setVoteNum(int voteNum) {
            this.voteNum = voteNum;
        }
    }

    /**
     * Four independent share strings, each stored exactly as given; setting one does not fill in
     * or check the others.
     */
    public static class ShouldPlayItemInfoData {
        private String shareContent;
        private String shareImg;
        private String shareTitle;
        private String shareUrl;

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
