/*
 * Models a nested detail record as plain mutable objects. The top-level wrapper carries a message,
 * an integer code and one PlayDetlResult. That result carries the detail fields, a list of
 * ShouldPlayItem entries in relativeNotices, and HomeListBean.User references. No method computes,
 * validates or converts anything: every accessor only reads or writes its own field, so callers
 * can fill the tree through setters in any order. Fields never set keep Java defaults, null for
 * strings, lists and users and 0 for every int, so readers must handle both.
 */
package com.mivazo.bean;

import java.util.List;

/**
 * The result field resolves to the nested NoticeDetlBean.PlayDetlResult, not
 * PlayDetlBean.PlayDetlResult, because a member class declared inside this class shadows the same
 * simple name from the package. The two are unrelated types and cannot be assigned to each other,
 * so code that reads both beans must use the qualified names.
 */
public class NoticeDetlBean {

    private String message;
    private PlayDetlResult result;
    /**
     * retCode is a primitive int, so a bean whose code was never set reads as 0 and cannot be told
     * apart from one explicitly set to 0.
     */
    private int retCode;

    public PlayDetlResult getResult() {
        return result;
    }

    public void setResult(PlayDetlResult result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }


    /**
     * Holds four independent strings for three thumbnail sizes and an original image, with no link
     * or fallback between them. It is a different type from the same-named nested classes in
     * NoticeListBean and PlayDetlBean, so an instance of one cannot be passed where another is
     * expected even though the fields match.
     */
    public static class ShouldPlayItemImgs {
        private String thumBig;
        private String thumMedium;
        private String thumSmall;
        private String originalImg;

        public String getThumBig() {
            return thumBig;
        }

        public void setThumBig(String thumBig) {
            this.thumBig = thumBig;
        }

        public String getThumMedium() {
            return thumMedium;
        }

        public void setThumMedium(String thumMedium) {
            this.thumMedium = thumMedium;
        }

        public String getThumSmall() {
            return thumSmall;
        }

        public void setThumSmall(String thumSmall) {
            this.thumSmall = thumSmall;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }
    }

    /**
     * The element type of PlayDetlResult.relativeNotices. It repeats a subset of the detail
     * fields: id, noticeTypeName, priceStr, require, date2End and periodStatus. Nothing copies
     * values from the enclosing result into it, so each entry must be filled on its own.
     */
    public static class ShouldPlayItem{

        private String date2End;
        private String id;
        private String noticeTypeName;
        /**
         * periodStatus is an unchecked int: any value is accepted, and it reads 0 when never set.
         */
        private int periodStatus;
        private String priceStr;
        private String require;

        /**
         * The getter returns the stored User reference itself, not a copy, so changes made through
         * the returned object are visible through this item as well.
         */
        private HomeListBean.User user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNoticeTypeName() {
            return noticeTypeName;
        }

        public void setNoticeTypeName(String noticeTypeName) {
            this.noticeTypeName = noticeTypeName;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public String getRequire() {
            return require;
        }

        public void setRequire(String require) {
            this.require = require;
        }

        public String getDate2End() {
            return date2End;
        }

        public void setDate2End(String date2End) {
            this.date2End = date2End;
        }

        public int getPeriodStatus() {
            return periodStatus;
        }

        public void setPeriodStatus(int periodStatus) {
            this.periodStatus = periodStatus;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }
    /**
     * Flat holder for the detail fields. Counts and flags are ints, while dates, distance, price
     * and requireNum are kept as String. As a result, no arithmetic, date parsing or formatting
     * happens here, and any such conversion falls to whoever reads the values.
     */
    public static class PlayDetlResult {
        private String areaStr;
        private String createTime;
        private String require;
        private String requireDetail;
        private String priceStr;
        private String id;
        private String playName;
        private String address;
        private String showTime;
        private String playRole;
        private String playIntroduction;
        private String roleRequire;
        private String contactor;
        private String mobile;
        private int grade;

        /**
         * hasPraise and hasCollect are ints, not booleans, so any integer is accepted, not just 0
         * or 1. praiseNum is stored separately from hasPraise, so changing one leaves the other as
         * it was.
         */
        private int hasPraise;
        private int praiseNum;

        private String starDateStr;
        private String endDateStr;

        private String coverImgUrl;
        private int hasCollect;
        /**
         * joinNum is never derived from joinUsers.size(). A result holding three joinUsers still
         * reports joinNum 0 unless setJoinNum was called, so the two can disagree.
         */
        private List<HomeListBean.User> joinUsers;
        private int joinNum;

        /**
         * date2End is its own string and is not computed from starDateStr or endDateStr; updating
         * the dates leaves it unchanged.
         */
        private String date2End;

        private String distance;

        private int periodStatus;

        private String noticeTypeName;

        private HomeListBean.User user;

        /**
         * requireNum is a String while the other counts here are ints, so comparing it numerically
         * needs a parse by the caller, which fails on non-numeric text.
         */
        private String requireNum;

        public String getRequireNum() {
            return requireNum;
        }

        public void setRequireNum(String requireNum) {
            this.requireNum = requireNum;
        }

        /**
         * Declared between accessors; field position inside a class has no effect on access.
         * setRelativeNotices keeps the caller's list reference rather than copying it, so later
         * edits to that list show up here. The field stays null, not empty, when never set.
         */
        private List<ShouldPlayItem> relativeNotices;

        public List<ShouldPlayItem> getRelativeNotices() {
            return relativeNotices;
        }

        public void setRelativeNotices(List<ShouldPlayItem> relativeNotices) {
            this.relativeNotices = relativeNotices;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getStarDateStr() {
            return starDateStr;
        }

        public void setStarDateStr(String starDateStr) {
            this.starDateStr = starDateStr;
        }

        public String getEndDateStr() {
            return endDateStr;
        }

        public void setEndDateStr(String endDateStr) {
            this.endDateStr = endDateStr;
        }

        public String getDate2End() {
            return date2End;
        }

        public void setDate2End(String date2End) {
            this.date2End = date2End;
        }

        public int getPeriodStatus() {
            return periodStatus;
        }

        public void setPeriodStatus(int periodStatus) {
            this.periodStatus = periodStatus;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public String getRequire() {
            return require;
        }

        public void setRequire(String require) {
            this.require = require;
        }


        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAreaStr() {
            return areaStr;
        }

        public void setAreaStr(String areaStr) {
            this.areaStr = areaStr;
        }

        public String getNoticeTypeName() {
            return noticeTypeName;
        }

        public void setNoticeTypeName(String noticeTypeName) {
            this.noticeTypeName = noticeTypeName;
        }

        public String getRequireDetail() {
            return requireDetail;
        }

        public void setRequireDetail(String requireDetail) {
            this.requireDetail = requireDetail;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }


        public List<HomeListBean.User> getJoinUsers() {
            return joinUsers;
        }

        /**
         * Stores the given list reference as is; passing null clears the users without touching
         * joinNum.
         */
        public void setJoinUsers(List<HomeListBean.User> joinUsers) {
            this.joinUsers = joinUsers;
        }

        public int getHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(int hasCollect) {
            this.hasCollect = hasCollect;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }

        public String getPlayName() {
            return playName;
        }

        public void setPlayName(String playName) {
            this.playName = playName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }


        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getPlayRole() {
            return playRole;
        }

        public void setPlayRole(String playRole) {
            this.playRole = playRole;
        }

        public String getPlayIntroduction() {
            return playIntroduction;
        }

        public void setPlayIntroduction(String playIntroduction) {
            this.playIntroduction = playIntroduction;
        }

        public String getRoleRequire() {
            return roleRequire;
        }

        public void setRoleRequire(String roleRequire) {
            this.roleRequire = roleRequire;
        }

        public int getHasPraise() {
            return hasPraise;
        }

        public void setHasPraise(int hasPraise) {
            this.hasPraise = hasPraise;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
