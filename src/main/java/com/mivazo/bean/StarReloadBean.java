/*
 * Wraps one detail record in the usual retCode, message and result envelope; result is a
 * PlayDetlResult holding text fields plus three HomeListBean.ImageUrl references, and nothing in
 * the class links or checks them against each other.
 */
package com.mivazo.bean;

public class StarReloadBean {
    private int retCode;
    private String message;
    /**
     * Null until setResult is called, so a fresh instance reports retCode 0, message null and
     * result null.
     */
    private PlayDetlResult result;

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

    public PlayDetlResult getResult() {
        return result;
    }

    public void setResult(PlayDetlResult result) {
        this.result = result;
    }

    /**
     * Each setter keeps the reference it is given, null included, and each getter returns that
     * same reference, so two image fields point at one ImageUrl object if the caller sets them
     * that way.
     */
    public static class PlayDetlResult {
        private String id;
        private String idcard;
        private HomeListBean.ImageUrl idcardImg1;
        private HomeListBean.ImageUrl idcardImg2;
        /**
         * mobile and idcard are kept as plain Strings with no format or length check, so any
         * parsing must happen where the value is read.
         */
        private String mobile;
        private String realName;
        private HomeListBean.ImageUrl showImg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public HomeListBean.ImageUrl getIdcardImg1() {
            return idcardImg1;
        }

        public void setIdcardImg1(HomeListBean.ImageUrl idcardImg1) {
            this.idcardImg1 = idcardImg1;
        }

        public HomeListBean.ImageUrl getIdcardImg2() {
            return idcardImg2;
        }

        public void setIdcardImg2(HomeListBean.ImageUrl idcardImg2) {
            this.idcardImg2 = idcardImg2;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public HomeListBean.ImageUrl getShowImg() {
            return showImg;
        }

        public void setShowImg(HomeListBean.ImageUrl showImg) {
            this.showImg = showImg;
        }
    }
}
