/*
 * Holds a response envelope of a return code, a message and a paged result whose datas list
 * carries HomeListBean.User entries; callers set each part through setters and read it back
 * unchanged.
 */
package com.mivazo.bean;

import java.util.List;

public class SouUsertBean {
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
     * This type belongs to this outer class only: StillListBean and the other beans declare their
     * own ShouldPlayListResult, and these are distinct types even though they share a name.
     */
    public static class ShouldPlayListResult {
        private List<HomeListBean.User> datas;
        private int totalPage;

        public List<HomeListBean.User> getDatas() {
            return datas;
        }

        public void setDatas(List<HomeListBean.User> datas) {
            this.datas = datas;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
