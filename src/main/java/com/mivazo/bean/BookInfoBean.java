/*
 * Holds a reply with a return code, a message and one nested BookInfoResult. That result does not
 * define its own item types: it reuses BookListBean.BooksItemInfo for the book, HomeListBean.User
 * for the partakeList entries and StoryListBean.StoryItem for the stories, plus a page count.
 * Every value goes in through a setter and comes back out unchanged through the matching getter.
 */
package com.mivazo.bean;

import java.util.List;

/**
 * 新书详情
 */
public class BookInfoBean {

    private String message;

    private BookInfoResult result;
    private int retCode;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(BookInfoResult result) {
        this.result = result;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public BookInfoResult getResult() {
        return result;
    }

    public int getRetCode() {
        return retCode;
    }

    /**
     * The book info and both lists stay null, and totalPage stays 0, until their setters run. The
     * getters return the stored list references, so a caller's changes to a list show up here.
     */
    public static class BookInfoResult {

        private BookListBean.BooksItemInfo booksInfo;
        private List<HomeListBean.User> partakeList;
        private List<StoryListBean.StoryItem> storyList;
        private int totalPage;

        public void setBooksInfo(BookListBean.BooksItemInfo booksInfo) {
            this.booksInfo = booksInfo;
        }

        public void setPartakeList(List<HomeListBean.User> partakeList) {
            this.partakeList = partakeList;
        }

        public void setStoryList(List<StoryListBean.StoryItem> storyList) {
            this.storyList = storyList;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public BookListBean.BooksItemInfo getBooksInfo() {
            return booksInfo;
        }

        public List<HomeListBean.User> getPartakeList() {
            return partakeList;
        }

        public List<StoryListBean.StoryItem> getStoryList() {
            return storyList;
        }

        public int getTotalPage() {
            return totalPage;
        }

    }
}
