/*
 * Holds one wish-list response as plain data: a return code, a message and a result page.
 * ShouldPlayListResult carries two lists of WishCusResult plus a page count, and each
 * WishCusResult is one wish with its counts, tags and posting user. Nothing here computes
 * anything. Each getter hands back exactly what its setter stored, and a field never set keeps
 * Java's default: 0 for int, null for String and List.
 */
package com.mivazo.bean;

import java.util.List;

public class WishListBean {
    private int retCode;
    private String message;
    /**
     * Stays null until setResult is called, so readers must check it before going into the page.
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
     * This nested type differs from the one of the same name in WishListInfoBean, so code that
     * uses both must qualify them by their outer class.
     */
    public static class ShouldPlayListResult {
        /**
         * datas and list have the same element type but are separate fields, and nothing here
         * copies one into the other.
         */
        private List<WishCusResult> datas;
        private List<WishCusResult> list;
        private int totalPage;

        public List<WishCusResult> getDatas() {
            return datas;
        }

        public void setDatas(List<WishCusResult> datas) {
            this.datas = datas;
        }

        public List<WishCusResult> getList() {
            return list;
        }

        public void setList(List<WishCusResult> list) {
            // The list reference is stored as given, so later changes the caller makes to that
            // list show through getList.
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * This is not the same type as WishListInfoBean.WishCusResult, which has different fields.
     */
    public static class WishCusResult {
        private int hasPraise;
        private String id;
        private int joinNum;
        private String outline;
        private int praiseNum;
        private String showTime;
        private List<String> tags;
        private String title;
        /**
         * The user type is nested in HomeListBean, so wish rows and home-list rows share one user
         * shape.
         */
        private HomeListBean.User user;

        public int getHasPraise() {
            return hasPraise;
        }

        public void setHasPraise(int hasPraise) {
            this.hasPraise = hasPraise;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public String getOutline() {
            return outline;
        }

        public void setOutline(String outline) {
            this.outline = outline;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }
}
