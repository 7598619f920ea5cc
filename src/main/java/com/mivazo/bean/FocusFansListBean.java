/*
 * Holds a paged reply of user entries: a status code, a message, and a result with a page total
 * and a list of entries. Each entry pairs an int attention value with a HomeListBean.User. Entries
 * implement Serializable.
 */
package com.mivazo.bean;

import java.io.Serializable;
import java.util.List;

public class FocusFansListBean {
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
     * Serializing the whole entry works because its user field's type, HomeListBean.User, also
     * implements Serializable, and the only other field is an int.
     */
    public static class ShouldPlayItemInfo implements Serializable {
        /**
         * An int, so it reads 0 until set; this class gives no meaning to any particular value.
         */
        private int attention;
        private HomeListBean.User user;

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }
}
