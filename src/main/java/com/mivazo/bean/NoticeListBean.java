/*
 * Models a paged listing as nested plain objects. NoticeListBean wraps a message, an integer code
 * and a ShouldPlayListResult. That result carries page counters, a datas list of this file's
 * ShouldPlayItemInfo entries, and one ShouldPlayItemInfoData. The ShouldPlayItemInfoData lists
 * hold city and search entries typed from other beans, plus ADItemInfo entries. Every method only
 * stores or returns one field, with no validation and no derived values, so ints read 0 and
 * references read null until set.
 */
package com.mivazo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The result field resolves to this file's nested ShouldPlayListResult. retCode is a primitive, so
 * an unset code reads 0, the same as an explicit 0.
 */
public class NoticeListBean {

    private ShouldPlayListResult result;

    private String message;

    private int retCode;

    public ShouldPlayListResult getResult() {
        return result;
    }

    public void setResult(ShouldPlayListResult result) {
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
     * A separate type from the identically shaped ShouldPlayItemImgs classes in NoticeDetlBean and
     * PlayDetlBean; its four strings are independent and none substitutes for another when null.
     */
    public static class ShouldPlayItemImgs {
        private String thumBig;
        private String thumMedium;
        private String thumSmall;
        private String originalImg;

        public String getOriginalImg() {
            return originalImg;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }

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
    }

    /**
     * The only class in this file that implements Serializable, so standard Java serialization
     * writes all its non-transient fields. Writing an instance throws NotSerializableException if
     * user, the joinUsers list or any of its elements is not serializable at runtime. With no
     * declared serialVersionUID, the runtime derives one from the class shape, so adding, removing
     * or retyping fields changes that version.
     */
    public static class ShouldPlayItemInfo implements Serializable {

        private String coverImgUrl;
        private String date2End;
        private String id;
        /**
         * isselet is an unchecked int that holds whatever setIsselet last received, and 0 before
         * that.
         */
        private int isselet;
        private String areaStr;
        private String requireDetail;
        private String require;
        private String priceStr;
        private String distance;
        private String noticeTypeName;
        private int periodStatus;
        private String starDateStr;
        private String endDateStr;
        /**
         * joinNum is stored apart from joinUsers and is not derived from its size, so the two may
         * disagree.
         */
        private int joinNum;

        private HomeListBean.User user;
        private List<HomeListBean.User> joinUsers;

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

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public int getIsselet() {
            return isselet;
        }

        public void setIsselet(int isselet) {
            this.isselet = isselet;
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

        public String getAreaStr() {
            return areaStr;
        }

        public void setAreaStr(String areaStr) {
            this.areaStr = areaStr;
        }

        public int getPeriodStatus() {
            return periodStatus;
        }

        public void setPeriodStatus(int periodStatus) {
            this.periodStatus = periodStatus;
        }

        public String getRequireDetail() {
            return requireDetail;
        }

        public void setRequireDetail(String requireDetail) {
            this.requireDetail = requireDetail;
        }


        public String getNoticeTypeName() {
            return noticeTypeName;
        }

        public void setNoticeTypeName(String noticeTypeName) {
            this.noticeTypeName = noticeTypeName;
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

        public List<HomeListBean.User> getJoinUsers() {
            return joinUsers;
        }

        public void setJoinUsers(List<HomeListBean.User> joinUsers) {
            this.joinUsers = joinUsers;
        }
    }

    /**
     * Holds one advertisement entry. imgUrl and httpUrl are separate strings, scene is an int and
     * objectId a string. None of these is checked here or tied to another.
     */
    public static class ADItemInfo {

        private String id;
        private String imgUrl;
        private String httpUrl;
        private String title;
        private int scene;
        private String objectId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getHttpUrl() {
            return httpUrl;
        }

        public void setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }
    }

    /**
     * cities and searches hold AtlasAddListBean.ShouldPlayItemInfo and
     * AtlasAboutListBean.ShouldPlayItemInfo. These are distinct from this file's
     * ShouldPlayItemInfo, so entries cannot move between these lists and
     * ShouldPlayListResult.datas without conversion. skip and qryType are plain ints stored
     * unchecked.
     */
    public static class ShouldPlayItemInfoData {
        private int qryType;

        private List<AtlasAddListBean.ShouldPlayItemInfo> cities;
        private List<AtlasAboutListBean.ShouldPlayItemInfo> searches;
        private List<ADItemInfo> advertises;
        private int skip;

        public List<AtlasAddListBean.ShouldPlayItemInfo> getCities() {
            return cities;
        }

        public void setCities(List<AtlasAddListBean.ShouldPlayItemInfo> cities) {
            this.cities = cities;
        }

        public List<AtlasAboutListBean.ShouldPlayItemInfo> getSearches() {
            return searches;
        }

        public void setSearches(List<AtlasAboutListBean.ShouldPlayItemInfo> searches) {
            this.searches = searches;
        }

        public List<ADItemInfo> getAdvertises() {
            return advertises;
        }

        public void setAdvertises(List<ADItemInfo> advertises) {
            this.advertises = advertises;
        }

        public int getSkip() {
            return skip;
        }

        public void setSkip(int skip) {
            this.skip = skip;
        }

        public int getQryType() {
            return qryType;
        }

        public void setQryType(int qryType) {
            this.qryType = qryType;
        }
    }

    /**
     * Carries both a single data object and a datas list. The two are independent fields, so
     * either, both or neither may be null.
     */
    public static class ShouldPlayListResult {

        private ShouldPlayItemInfoData data;
        private List<ShouldPlayItemInfo> datas;
        /**
         * totalPage, pageSize and total are stored as given and never checked against each other
         * or against datas.size(). For example, setting total to 45 and pageSize to 10 leaves
         * totalPage at 0 unless it is set as well.
         */
        private int totalPage;
        private int pageSize;
        private int total;

        public ShouldPlayItemInfoData getData() {
            return data;
        }

        public void setData(ShouldPlayItemInfoData data) {
            this.data = data;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ShouldPlayItemInfo> getDatas() {
            return datas;
        }

        public void setDatas(List<ShouldPlayItemInfo> datas) {
            this.datas = datas;
        }
    }
}
