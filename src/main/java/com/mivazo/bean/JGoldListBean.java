/*
 * Holds a coin total and a list of coin entries, each with an id, a name, a description and an
 * amount string. Unlike the other beans there is no return code, message or result field on the
 * outer class.
 */
package com.mivazo.bean;

import java.util.List;

/**
 * Declares only nested classes, so an instance carries no data itself.
 */
public class JGoldListBean {

    public static class ShouldPlayListResult {
        private List<ShouldPlayItemInfo> coinList;
        /**
         * An int total that is 0 when unset and is not worked out from coinList.
         */
        private int coinNum;

        public List<ShouldPlayItemInfo> getCoinList() {
            return coinList;
        }

        public void setCoinList(List<ShouldPlayItemInfo> coinList) {
            this.coinList = coinList;
        }

        public int getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(int coinNum) {
            this.coinNum = coinNum;
        }
    }

    public static class ShouldPlayItemInfo {
        private String description;
        private String id;
        /**
         * The amount is kept as display text, so numeric use needs parsing by the caller.
         */
        private String moneyStr;
        private String name;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoneyStr() {
            return moneyStr;
        }

        public void setMoneyStr(String moneyStr) {
            this.moneyStr = moneyStr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
