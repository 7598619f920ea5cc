/*
 * Holds a reply with a return code, a message and one ShouldPlayItemInfo record in result, not a
 * list. That record gathers status, money, date, place and transport fields, two HomeListBean.User
 * parties and two Zxing QR holders. It also has refund fields and plead fields, the latter ending
 * in a list of PleadItemInfo entries, each with its own user and images. Many values come as a
 * numeric code paired with a ready-made text form, and the setters never keep the two in step.
 * Nothing here computes or validates data; it only stores what the setters receive.
 */
package com.mivazo.bean;

import java.util.List;

/**
 * 点击申诉列表后进入的详情页
 */
public class ComplainListBean {
    /**
     * result holds a single record despite the item-style type name, and it is null until
     * setResult runs.
     */
    private ShouldPlayItemInfo result;
    private String message;
    private int retCode;

    public ShouldPlayItemInfo getResult() {
        return result;
    }

    public void setResult(ShouldPlayItemInfo result) {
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
     * Unrelated to CastListBean.ShouldPlayItemInfo despite the same simple name; it has its own,
     * much larger set of fields, so the two cannot be swapped for each other.
     */
    public static class ShouldPlayItemInfo {
        private String id;
        /**
         * inviteStatus and inviteStatusStr are set separately. Updating the code does not refresh
         * the text, so both must be set together to stay consistent.
         */
        private int inviteStatus;
        private String inviteStatusStr;
        private String title;
        private String subtitle;
        /**
         * title, subtitle, tips and name are plain strings with no length or null rules applied.
         */
        private String tips;
        private String name;
        /**
         * totalMoney is a numeric long, while totalMoneyStr and priceStr hold display text.
         * Nothing here converts between them, so a caller that changes totalMoney must also update
         * the text fields.
         */
        private long totalMoney;
        private String totalMoneyStr;
        private String priceStr;
        private String duration;
        /**
         * user and conUser share the HomeListBean.User type and follow the same pairing as mobile
         * and conMobile further down.
         */
        private HomeListBean.User user;
        private HomeListBean.User conUser;
        private String orderNo;
        /**
         * The dates arrive only as preformatted strings, so nothing here can compare or sort them
         * as times.
         */
        private String createDateStr;
        private String startDateStr;
        private String endDateStr;
        private String address;
        /**
         * transport pairs with transportStr the same way inviteStatus pairs with inviteStatusStr:
         * the code and the text are each set on their own.
         */
        private int transport;
        private String transportStr;
        private String remark;
        /**
         * refundReason is free text beside the numeric refundType; neither is checked against the
         * other.
         */
        private String refundReason;
        /**
         * refundType, otherSideAgree and canRefund are ints that default to 0 when their setter
         * never runs, so a stored 0 cannot be told apart from a missing value.
         */
        private int refundType;
        private int otherSideAgree;
        /**
         * finishQrcode and arriveQrcode are separate Zxing holders, each with its own url and
         * random string, and either one is null if it was never set.
         */
        private Zxing finishQrcode;
        private Zxing arriveQrcode;
        private int canRefund;
        private String mobile;
        private String conMobile;
        /**
         * Like the refund flags, these plead int flags read 0 unless they are set. pleadReasonCode
         * pairs with pleadReasonName as a code and its text.
         */
        private int pleadCancleButtonVisible;
        private int pleadReasonCode;
        private String pleadReasonName;
        private int pleadcsHasInter;
        /**
         * pleadInfos stays null until it is set, and getPleadInfos hands back the same list
         * reference, so a caller that adds or removes entries changes this record.
         */
        private List<PleadItemInfo> pleadInfos;

        public int getPleadCancleButtonVisible() {
            return pleadCancleButtonVisible;
        }

        public void setPleadCancleButtonVisible(int pleadCancleButtonVisible) {
            this.pleadCancleButtonVisible = pleadCancleButtonVisible;
        }

        public int getPleadReasonCode() {
            return pleadReasonCode;
        }

        public void setPleadReasonCode(int pleadReasonCode) {
            this.pleadReasonCode = pleadReasonCode;
        }

        public String getPleadReasonName() {
            return pleadReasonName;
        }

        public void setPleadReasonName(String pleadReasonName) {
            this.pleadReasonName = pleadReasonName;
        }

        public int getPleadcsHasInter() {
            return pleadcsHasInter;
        }

        public void setPleadcsHasInter(int pleadcsHasInter) {
            this.pleadcsHasInter = pleadcsHasInter;
        }

        public List<PleadItemInfo> getPleadInfos() {
            return pleadInfos;
        }

        public void setPleadInfos(List<PleadItemInfo> pleadInfos) {
            this.pleadInfos = pleadInfos;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getConMobile() {
            return conMobile;
        }

        public void setConMobile(String conMobile) {
            this.conMobile = conMobile;
        }

        public int getCanRefund() {
            return canRefund;
        }

        public void setCanRefund(int canRefund) {
            this.canRefund = canRefund;
        }

        public Zxing getArriveQrcode() {
            return arriveQrcode;
        }

        public void setArriveQrcode(Zxing arriveQrcode) {
            this.arriveQrcode = arriveQrcode;
        }

        public Zxing getFinishQrcode() {
            return finishQrcode;
        }

        public void setFinishQrcode(Zxing finishQrcode) {
            this.finishQrcode = finishQrcode;
        }

        public int getOtherSideAgree() {
            return otherSideAgree;
        }

        public void setOtherSideAgree(int otherSideAgree) {
            this.otherSideAgree = otherSideAgree;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public int getRefundType() {
            return refundType;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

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

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getInviteStatusStr() {
            return inviteStatusStr;
        }

        public void setInviteStatusStr(String inviteStatusStr) {
            this.inviteStatusStr = inviteStatusStr;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(long totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getTotalMoneyStr() {
            return totalMoneyStr;
        }

        public void setTotalMoneyStr(String totalMoneyStr) {
            this.totalMoneyStr = totalMoneyStr;
        }

        public String getStartDateStr() {
            return startDateStr;
        }

        public void setStartDateStr(String startDateStr) {
            this.startDateStr = startDateStr;
        }

        public String getEndDateStr() {
            return endDateStr;
        }

        public void setEndDateStr(String endDateStr) {
            this.endDateStr = endDateStr;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getTransport() {
            return transport;
        }

        public void setTransport(int transport) {
            this.transport = transport;
        }

        public String getTransportStr() {
            return transportStr;
        }

        public void setTransportStr(String transportStr) {
            this.transportStr = transportStr;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public HomeListBean.User getUser() {
            return user;
        }

        public void setUser(HomeListBean.User user) {
            this.user = user;
        }

        public HomeListBean.User getConUser() {
            return conUser;
        }

        public void setConUser(HomeListBean.User conUser) {
            this.conUser = conUser;
        }

        public int getInviteStatus() {
            return inviteStatus;
        }

        public void setInviteStatus(int inviteStatus) {
            this.inviteStatus = inviteStatus;
        }
    }

    /**
     * One plead entry: an id, a pleadType code, duration and content strings, a list of image
     * sets, a display time string and a HomeListBean.User.
     */
    public static class PleadItemInfo {
        private String id;
        private int pleadType;
        private String duration;
        private String content;
        /**
         * imgs uses this file's ShouldPlayItemImgs, not the same-named class in CastListBean, and
         * it is null rather than empty when not set.
         */
        private List<ShouldPlayItemImgs> imgs;
        private String showTime;
        private HomeListBean.User user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPleadType() {
            return pleadType;
        }

        public void setPleadType(int pleadType) {
            this.pleadType = pleadType;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ShouldPlayItemImgs> getImgs() {
            return imgs;
        }

        public void setImgs(List<ShouldPlayItemImgs> imgs) {
            this.imgs = imgs;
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

    /**
     * Pairs a qrcodeUrl string with a random string. It only stores those two strings; nothing
     * here builds or reads a QR code.
     */
    public static class Zxing {
        private String qrcodeUrl;
        private String randomStr;

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getRandomStr() {
            return randomStr;
        }

        public void setRandomStr(String randomStr) {
            this.randomStr = randomStr;
        }
    }

    /**
     * Four image strings, from original down to small thumbnail, duplicated from
     * CastListBean.ShouldPlayItemImgs as a separate type.
     */
    public static class ShouldPlayItemImgs {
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
}
