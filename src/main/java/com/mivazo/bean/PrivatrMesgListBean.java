/*
 * Holds a retCode, a message and a ShouldPlayListResult whose two lists, blocks and friends, share
 * the ShouldPlayItemInfo element type, alongside a currPage and a hasChange int. Each element
 * keeps a content string, an unreadNum count, a HomeListBean.User and a hasUnread flag. Every
 * member is a plain stored field with no checks or copying, so lists read null and numbers read 0
 * until set.
 */
package com.mivazo.bean;

import java.util.List;

public class PrivatrMesgListBean {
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
         * Shares its element type with friends, so code that handles items from one list works
         * unchanged for the other.
         */
        private List<ShouldPlayItemInfo> blocks;
        private int currPage;
        private List<ShouldPlayItemInfo> friends;
        /**
         * Kept as an int rather than a boolean; any value set is stored as is.
         */
        private int hasChange;

        public List<ShouldPlayItemInfo> getBlocks() {
            return blocks;
        }

        public void setBlocks(List<ShouldPlayItemInfo> blocks) {
            this.blocks = blocks;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public List<ShouldPlayItemInfo> getFriends() {
            return friends;
        }

        public void setFriends(List<ShouldPlayItemInfo> friends) {
            this.friends = friends;
        }

        public int getHasChange() {
            return hasChange;
        }

        public void setHasChange(int hasChange) {
            this.hasChange = hasChange;
        }
    }

    public static class ShouldPlayItemInfo {
        private String content;
        /**
         * The count and hasUnread are separate fields that nothing here keeps in step. A nonzero
         * unreadNum can sit beside a hasUnread of false.
         */
        private int unreadNum;
        private HomeListBean.User user;
        private boolean hasUnread;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }

        public boolean isHasUnread() {
            return hasUnread;
        }

        public void setHasUnread(boolean hasUnread) {
            this.hasUnread = hasUnread;
        }
    }
}
