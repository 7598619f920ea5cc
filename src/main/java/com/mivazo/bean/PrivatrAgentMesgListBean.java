/*
 * Holds a retCode, a message and a ShouldPlayListResult that pairs a currPage number with one
 * ShouldPlayItemInfoData and a list of ShouldPlayItemInfo entries, each wrapping only a
 * HomeListBean.User. All members are plain stored fields behind getters and setters with no
 * checks. Ints therefore start at 0 and references at null.
 */
package com.mivazo.bean;

import java.util.List;

public class PrivatrAgentMesgListBean {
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
         * Stored as given; this result carries currPage and no totalPage field.
         */
        private int currPage;
        private ShouldPlayItemInfoData data;
        private List<ShouldPlayItemInfo> datas;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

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
    }

    /**
     * Each entry holds only the user reference, returned as the same object that was set.
     */
    public static class ShouldPlayItemInfo {
        private HomeListBean.User user;

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }

    public static class ShouldPlayItemInfoData {
        /**
         * Int flag stored without checks; it reads 0 until set.
         */
        private int inviteProcessTag;

        public int getInviteProcessTag() {
            return inviteProcessTag;
        }

        public void setInviteProcessTag(int inviteProcessTag) {
            this.inviteProcessTag = inviteProcessTag;
        }
    }
}
