/*
 * Data holder for a list of saved addresses: a return code, a message, and a result with the
 * address entries and the total page count. Each entry holds an id, consignee, phone, area,
 * detailed address, postal code and an int state.
 */
package com.mivazo.bean;

import java.util.List;

public class AddressListBean {
    private int retCode;
    private String message;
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

    public static class ShouldPlayListResult {
        /**
         * Null when never set, not an empty list.
         */
        private List<ShouldPlayItemInfo> addressList;
        /**
         * totalPage is a String while the other beans use int page numbers, so a caller comparing
         * pages must parse it (Integer.parseInt("3") gives 3) and guard against null.
         */
        private String totalPage;

        public List<ShouldPlayItemInfo> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<ShouldPlayItemInfo> addressList) {
            this.addressList = addressList;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * Not Serializable, unlike the picture entries in AllPicListBean, so it cannot go into an
     * Intent extra as it stands.
     */
    public static class ShouldPlayItemInfo {
        private String area;
        private String consignee;
        private String detailedAddress;
        private String id;
        private String phoneNum;
        /**
         * Phone number and postal code are Strings, which keeps any leading zeros.
         */
        private String postalCode;
        /**
         * state is an int whose values are not defined here; unset, it reads 0.
         */
        private int state;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
