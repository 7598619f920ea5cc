/*
 * Holds a paged reply of users: a status code, a message, and a result with the current page and a
 * list that holds HomeListBean.User objects directly, with no item wrapper.
 */
package com.mivazo.bean;

import java.util.List;

public class DetInviteListBean {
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
        private int currPage;
        private List<HomeListBean.User> datas;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public List<HomeListBean.User> getDatas() {
            return datas;
        }

        public void setDatas(List<HomeListBean.User> datas) {
            this.datas = datas;
        }
    }

    /**
     * Declares no members, and the result type does not reference it, because its list holds users
     * directly.
     */
    public static class ShouldPlayItemInfo {
    }
}
