/*
 * Models a play detail page: a return code and message wrap a result holding a status summary, a
 * list of role entries and a total page count. Each role entry holds an id, a play type, a price
 * string, a role count, a rule text, a role type and two booleans. The summary holds two int
 * status codes. Accessors only store and return values.
 */
package com.mivazo.bean;

import java.util.List;

public class PlayDetlActorBean {
    private int retCode;
    private String message;
    /**
     * Null until set; nested getters need a null check on it first.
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
     * Summary in data, role entries in datas; either may be null, and totalPage reads 0 when
     * unset.
     */
    public static class ShouldPlayListResult {
        private ShouldPlayItemInfoData data;
        private List<PlayDetlActorItemInfo> datas;
        private int totalPage;

        public ShouldPlayItemInfoData getData() {
            return data;
        }

        public void setData(ShouldPlayItemInfoData data) {
            this.data = data;
        }

        public List<PlayDetlActorItemInfo> getDatas() {
            return datas;
        }

        public void setDatas(List<PlayDetlActorItemInfo> datas) {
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
     * Describes one role entry; ints read 0 and booleans read false when unset.
     */
    public static class PlayDetlActorItemInfo {
        private String id;
        /**
         * A bare int whose values are not defined here.
         */
        private int playType;
        /**
         * A string, so the caller parses it before any arithmetic and must handle null or
         * non-numeric text.
         */
        private String price;
        /**
         * A primitive count with no bounds check.
         */
        private int roleNum;
        private String roleRule;
        private String roleType;
        /**
         * Read through isAll() and written through setIsAll, so code matching accessors by name
         * must use these exact names.
         */
        private boolean isAll;
        /**
         * Read through isHasJoin() rather than hasJoin(); it defaults to false.
         */
        private boolean hasJoin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getRoleNum() {
            return roleNum;
        }

        public void setRoleNum(int roleNum) {
            this.roleNum = roleNum;
        }

        public String getRoleRule() {
            return roleRule;
        }

        public void setRoleRule(String roleRule) {
            this.roleRule = roleRule;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public boolean isAll() {
            return isAll;
        }

        public void setIsAll(boolean isAll) {
            this.isAll = isAll;
        }

        public boolean isHasJoin() {
            return hasJoin;
        }

        public void setHasJoin(boolean hasJoin) {
            this.hasJoin = hasJoin;
        }
    }

    /**
     * Two int codes, signStatus and status, whose values are not interpreted in this class and
     * read 0 when unset.
     */
    public static class ShouldPlayItemInfoData {
        private int signStatus;
        private int status;

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
