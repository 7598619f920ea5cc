/*
 * Holds one record as plain data: the outer class pairs a message and an int retCode with a
 * ShouldPlayItemInfo, which carries ids, display strings, int codes, two HomeListBean users, two
 * Zxing objects and a list of ShouldPlayItem entries. Nothing is computed or validated; each
 * setter replaces one field. A number and its matching display string (totalMoney and
 * totalMoneyStr, transport and transportStr, inviteStatus and inviteStatusStr) only stay in step
 * if the caller sets both. This ShouldPlayItemInfo is a different class from the one of the same
 * simple name in DynamicDetailsListBean, so a file that refers to both must qualify at least one
 * by its outer class.
 */
package com.mivazo.bean;

import java.util.List;

public class MyOrderDetBean {
    private ShouldPlayItemInfo result;
    private String message;
    /**
     * Primitive int, so it is 0 when never set, which callers cannot tell apart from an explicit
     * 0.
     */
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
     * Two strings, qrcodeUrl and randomStr, each set independently. The same class is the type of
     * both arriveQrcode and finishQrcode, so if one instance is passed to both setters it is
     * shared, and a change made through either getter shows up in both.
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
     * All primitive fields start at 0 and all references at null. A new instance therefore reports
     * inviteStatus, type, meetType, canRefund and dealStatus as 0 until they are set, and code
     * that branches on these codes treats that 0 as a real value.
     */
    public static class ShouldPlayItemInfo {
        private String id;
        private String title;
        private String subtitle;
        private String tips;
        private String name;
        private String orderNo;
        private String createDateStr;
        private String inviteStatusStr;
        private String priceStr;
        /**
         * The text is never derived from the number: for example, setTotalMoney(500) leaves
         * totalMoneyStr at whatever it held before, which is null if it was never set.
         */
        private long totalMoney;
        private String totalMoneyStr;
        private String startDateStr;
        private String endDateStr;
        private String address;
        private int transport;
        private String transportStr;
        private String remark;
        /**
         * user and conUser may be null independently, and nothing here checks that they are
         * different instances.
         */
        private HomeListBean.User user;
        private HomeListBean.User conUser;
        private int inviteStatus;
        private int type;
        private int meetType;
        /**
         * mobile and conMobile are plain strings with no format check and are returned exactly as
         * set.
         */
        private String mobile;
        private String conMobile;
        private String csMark;
        /**
         * canRefund and otherSideAgree are ints, not booleans, so any int value set is kept;
         * nothing limits them to 0 and 1.
         */
        private int canRefund;
        private Zxing arriveQrcode;
        private Zxing finishQrcode;
        private int otherSideAgree;
        /**
         * refundReason, refundReasonDesc, refundType and pleadType are stored apart from the
         * fields of the same names on each ShouldPlayItem in records, so changing one set never
         * updates the other.
         */
        private String refundReason;
        private int refundType;
        private int pleadType;
        private String refundReasonDesc;
        /**
         * Kept as given with no range check, so a negative or very large value is stored
         * unchanged.
         */
        private int starGrade;
        private int dealStatus;
        /**
         * A String rather than a number, so no arithmetic or parsing happens here.
         */
        private String duration;
        /**
         * Null until setRecords runs, which is different from an empty list; getRecords returns
         * the stored list itself, so adding to it changes this object.
         */
        private List<ShouldPlayItem> records;

        public int getDealStatus() {
            return dealStatus;
        }

        public void setDealStatus(int dealStatus) {
            this.dealStatus = dealStatus;
        }

        public String getCsMark() {
            return csMark;
        }

        public void setCsMark(String csMark) {
            this.csMark = csMark;
        }

        public int getPleadType() {
            return pleadType;
        }

        public void setPleadType(int pleadType) {
            this.pleadType = pleadType;
        }

        public String getRefundReasonDesc() {
            return refundReasonDesc;
        }

        public void setRefundReasonDesc(String refundReasonDesc) {
            this.refundReasonDesc = refundReasonDesc;
        }

        public int getStarGrade() {
            return starGrade;
        }

        public void setStarGrade(int starGrade) {
            this.starGrade = starGrade;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMeetType() {
            return meetType;
        }

        public void setMeetType(int meetType) {
            this.meetType = meetType;
        }

        public List<ShouldPlayItem> getRecords() {
            return records;
        }

        public void setRecords(List<ShouldPlayItem> records) {
            this.records = records;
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

        /**
         * Returns the stored Zxing or null; the two Zxing fields are read independently, so one
         * can be present without the other.
         */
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
     * Entry type of records. It repeats the names title, subtitle, tips, pleadType and refundType
     * from ShouldPlayItemInfo, but it is a separate class holding its own values, and it adds
     * showTime and content as plain strings.
     */
    public static class ShouldPlayItem {

        /**
         * Ints that default to 0, so an entry whose codes were never set cannot be told apart from
         * one explicitly set to 0.
         */
        private int pleadType;
        private int refundType;
        private String showTime;
        private String title;
        private String subtitle;
        private String tips;
        private String content;

        public int getPleadType() {
            return pleadType;
        }

        public void setPleadType(int pleadType) {
            this.pleadType = pleadType;
        }

        public int getRefundType() {
            return refundType;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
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

        /**
         * Returns content exactly as stored, or null if setContent was never called; no trimming
         * or formatting happens.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
