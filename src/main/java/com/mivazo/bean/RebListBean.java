/*
 * Defines two nested holders linked by a list. ShouldPlayItemInfo keeps an amount string, content,
 * tips, a HomeListBean.User and a luckyers list of ShouldPlayItem entries, and each ShouldPlayItem
 * keeps its own user, description, money string and showTime. The outer class has no fields or
 * methods, and the nested types only store values through getters and setters.
 */
package com.mivazo.bean;

import java.util.List;

public class RebListBean {

    public static class ShouldPlayItemInfo {
        /**
         * The amount is kept as text; no parsing or arithmetic happens here, so any figure derived
         * from it must be computed by the caller.
         */
        private String amountStr;
        private String content;
        /**
         * Stored and returned as the same list reference; it is null until set, not an empty list.
         */
        private List<ShouldPlayItem> luckyers;
        private String tips;
        private HomeListBean.User user;

        public String getAmountStr() {
            return amountStr;
        }

        public void setAmountStr(String amountStr) {
            this.amountStr = amountStr;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ShouldPlayItem> getLuckyers() {
            return luckyers;
        }

        public void setLuckyers(List<ShouldPlayItem> luckyers) {
            this.luckyers = luckyers;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }

    public static class ShouldPlayItem {
        private String description;
        /**
         * Per-entry money text; nothing in this class relates it to amountStr.
         */
        private String moneyStr;
        private String showTime;
        private HomeListBean.User user;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMoneyStr() {
            return moneyStr;
        }

        public void setMoneyStr(String moneyStr) {
            this.moneyStr = moneyStr;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }
}
