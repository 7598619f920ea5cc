/*
 * Declares three nested data holders and no outer members: a Serializable user profile with
 * thirty-five fields, an image holder with four strings, and a content type with no members.
 * Several other replies in this package hold User objects in their lists or items, so adding,
 * removing or retyping a User field changes what each of those carries. Every accessor only reads
 * or writes its own field.
 */
package com.mivazo.bean;

import java.io.Serializable;

public class HomeListBean {

    /**
     * Serializable as a whole because thirty-one of its fields are Strings and the other four are
     * ints. FocusFansListBean's Serializable entries hold a User, so adding a field of a
     * non-serializable type here would make serializing those entries throw
     * NotSerializableException.
     */
    public static class User implements Serializable {
        private String address;
        /**
         * Kept as text with no date type or format check, so computing an age or sorting by birth
         * needs parsing by the caller first.
         */
        private String birth;
        private String chestSize;
        private String city;
        private String constellation;
        private String csUserId;
        /**
         * One of four int fields, along with fstatus, isAuth and vipTag. As primitives they read 0
         * until set and cannot be null, so a missing value and an explicit 0 look the same. The
         * class gives no meaning to any number.
         */
        private int cstag;
        private String easemobPwd;
        private String email;
        /**
         * A string like birth; no date is parsed or compared here.
         */
        private String endDateStr;
        private int fstatus;
        private String headIcon;
        /**
         * Height, weight and the chest, waist, hip and shoe sizes are all Strings, so no unit or
         * numeric range is enforced, and comparing them as numbers needs parsing first.
         */
        private String height;
        private String hipSize;
        /**
         * id, userId and csUserId are three separate strings; nothing here keeps them equal or
         * links them, so code that looks up users must pick the field it means.
         */
        private String id;
        private String introduction;
        private int isAuth;
        /**
         * A single String whose structure, if any, is neither parsed nor checked here; the same
         * holds for stylesString.
         */
        private String jsonLanguages;
        private String mobile;
        private String nickName;
        private String occupation;
        private String province;
        private String regionCode;
        private String school;
        /**
         * Accepts any text; there is no enum or fixed set of values.
         */
        private String sex;
        private String shoeSize;
        private String starGrade;
        private String stylesString;
        private String userId;
        /**
         * userLevel and starGrade are text while vipTag is an int, so comparing one against
         * another needs a conversion.
         */
        private String userLevel;
        private String userName;
        private String userType;
        private int vipTag;
        private String waistSize;
        private String weight;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getChestSize() {
            return chestSize;
        }

        public void setChestSize(String chestSize) {
            this.chestSize = chestSize;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getCsUserId() {
            return csUserId;
        }

        public void setCsUserId(String csUserId) {
            this.csUserId = csUserId;
        }

        public int getCstag() {
            return cstag;
        }

        public void setCstag(int cstag) {
            this.cstag = cstag;
        }

        public String getEasemobPwd() {
            return easemobPwd;
        }

        public void setEasemobPwd(String easemobPwd) {
            this.easemobPwd = easemobPwd;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEndDateStr() {
            return endDateStr;
        }

        public void setEndDateStr(String endDateStr) {
            this.endDateStr = endDateStr;
        }

        public int getFstatus() {
            return fstatus;
        }

        public void setFstatus(int fstatus) {
            this.fstatus = fstatus;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getHipSize() {
            return hipSize;
        }

        public void setHipSize(String hipSize) {
            this.hipSize = hipSize;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public String getJsonLanguages() {
            return jsonLanguages;
        }

        public void setJsonLanguages(String jsonLanguages) {
            this.jsonLanguages = jsonLanguages;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getShoeSize() {
            return shoeSize;
        }

        public void setShoeSize(String shoeSize) {
            this.shoeSize = shoeSize;
        }

        public String getStarGrade() {
            return starGrade;
        }

        public void setStarGrade(String starGrade) {
            this.starGrade = starGrade;
        }

        public String getStylesString() {
            return stylesString;
        }

        public void setStylesString(String stylesString) {
            this.stylesString = stylesString;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public int getVipTag() {
            return vipTag;
        }

        public void setVipTag(int vipTag) {
            this.vipTag = vipTag;
        }

        public String getWaistSize() {
            return waistSize;
        }

        public void setWaistSize(String waistSize) {
            this.waistSize = waistSize;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * Carries the same four image strings as AtlasPageListBean's image type, but has no id and is
     * not Serializable. The two types are therefore not interchangeable, and an ImageUrl cannot be
     * written with Java serialization.
     */
    public static class ImageUrl {
        private String originalImg;
        private String thumBig;
        private String thumMedium;
        private String thumSmall;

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
     * Declares no members, so an instance holds no values.
     */
    public static class HomeItemContent {
    }
}
