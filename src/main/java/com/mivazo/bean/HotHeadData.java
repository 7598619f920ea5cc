/*
 * Holds a header payload: a user and a trend list of topic items, nested under a public data
 * field.
 */
package com.mivazo.bean;

import java.util.ArrayList;

public class HotHeadData {
    /**
     * A public field with no accessors, read and written directly.
     */
    public HeadInfo data;

    public static class HeadInfo {
        private HomeListBean.User userInfo;
        private Trend trend;

        public HomeListBean.User getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(HomeListBean.User userInfo) {
            this.userInfo = userInfo;
        }

        public Trend getTrend() {
            return trend;
        }

        public void setTrend(Trend trend) {
            this.trend = trend;
        }
    }

    public static class Trend {
        /**
         * A public ArrayList of topic items from TopicListBean with no wrapper methods; null until
         * assigned.
         */
        public ArrayList<TopicListBean.TopicItemBean> data;
    }
}
