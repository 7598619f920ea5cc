/*
 * Holds one list response as mutable data with no logic. The outer object carries a return code, a
 * message and a ShouldPlayListResult. That result holds a single ShouldPlayItemInfoData block,
 * which groups advertisement, VIP, tip and style-type lists, beside a page of ShouldPlayItemInfo
 * entries and a page count. Values move only through the getters and setters, so any order of
 * calls works. Fields stay null or zero until something sets them.
 */
package com.mivazo.bean;

import java.util.List;

/**
 * Top-level envelope: callers read getRetCode and getMessage for status and reach the payload
 * through getResult.
 */
public class HotAndSouListBean {
    /**
     * A primitive int that starts at 0 when never set, so an absent code and an explicit 0 read
     * the same.
     */
    private int retCode;
    private String message;
    /**
     * Null until setResult runs, so a chain such as getResult().getDatas() needs a null check on
     * each step.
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
     * Carries two payload shapes side by side: the single header-like data object and the paged
     * list in datas, each settable on its own.
     */
    public static class ShouldPlayListResult {
        private ShouldPlayItemInfoData data;
        /**
         * The getter hands back the stored list itself, so changes made by a caller show up inside
         * this bean.
         */
        private List<ShouldPlayItemInfo> datas;
        /**
         * Starts at 0 when unset; nothing here checks it against the size of datas.
         */
        private int totalPage;

        public ShouldPlayItemInfoData getData() {
            return data;
        }

        public void setData(ShouldPlayItemInfoData data) {
            this.data = data;
        }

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
     * One list entry. distance and sortSum are kept as text while inviteNum and starGrade are
     * ints, and none of them is parsed or range-checked here.
     */
    public static class ShouldPlayItemInfo {
        private String distance;
        private int inviteNum;
        private String showImg;
        private String sortSum;
        private int starGrade;
        /**
         * Reuses the user type from HomeListBean, so a change to that class changes what this
         * entry holds.
         */
        private HomeListBean.User user;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public String getShowImg() {
            return showImg;
        }

        public void setShowImg(String showImg) {
            this.showImg = showImg;
        }

        public String getSortSum() {
            return sortSum;
        }

        public void setSortSum(String sortSum) {
            this.sortSum = sortSum;
        }

        public int getStarGrade() {
            return starGrade;
        }

        public void setStarGrade(int starGrade) {
            this.starGrade = starGrade;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }
    }

    /**
     * Advertisement entry with two URL strings, an object id, a scene code and a title, all stored
     * as given.
     */
    public static class ADItemInfo {
        private String httpUrl;
        private String imgUrl;
        private String objectId;
        /**
         * Plain int with no allowed set of values declared in this class.
         */
        private int scene;
        private String title;

        public String getHttpUrl() {
            return httpUrl;
        }

        public void setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Tip entry holding a single text field.
     */
    public static class TipItemInfo {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * VIP entry. styleColor and styleName are kept as strings and are not turned into colours or
     * styles here; type is an unchecked int.
     */
    public static class VipItemInfo {
        private String description;
        private String imgUrl;
        private String styleColor;
        private String styleName;
        private int type;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getStyleColor() {
            return styleColor;
        }

        public void setStyleColor(String styleColor) {
            this.styleColor = styleColor;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Groups the named block's lists. Each list stays null until its setter is called, so an empty
     * block and a missing one look different.
     */
    public static class ShouldPlayItemInfoData {
        private String name;
        /**
         * The element type is AtlasAboutListBean.ShouldPlayItemInfo, not this file's
         * ShouldPlayItemInfo, even though the simple name matches.
         */
        private List<AtlasAboutListBean.ShouldPlayItemInfo> styleTypes;
        private List<ADItemInfo> advertises;
        private List<VipItemInfo> vips;
        private List<TipItemInfo> tips;

        public List<ADItemInfo> getAdvertises() {
            return advertises;
        }

        public void setAdvertises(List<ADItemInfo> advertises) {
            this.advertises = advertises;
        }

        public List<VipItemInfo> getVips() {
            return vips;
        }

        public void setVips(List<VipItemInfo> vips) {
            this.vips = vips;
        }

        public List<TipItemInfo> getTips() {
            return tips;
        }

        public void setTips(List<TipItemInfo> tips) {
            this.tips = tips;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AtlasAboutListBean.ShouldPlayItemInfo> getStyleTypes() {
            return styleTypes;
        }

        public void setStyleTypes(List<AtlasAboutListBean.ShouldPlayItemInfo> styleTypes) {
            this.styleTypes = styleTypes;
        }
    }
}
