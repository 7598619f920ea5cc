/*
 * Holds a reply with a status code, a message and a result object whose list elements are items
 * from TopicListBean, alongside a name string.
 */
package com.mivazo.bean;

import java.util.List;

public class ChannelListBean {
    private int retCode;
    private String message;
    private ChannelResult result;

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

    public ChannelResult getResult() {
        return result;
    }

    public void setResult(ChannelResult result) {
        this.result = result;
    }

    /** A channel's page: its name and its posts. */
    public static class ChannelResult {
        private String name;
        /**
         * Reuses the item type from TopicListBean, so any change to that type changes what this
         * list holds; the list is stored and returned by reference.
         */
        private List<TopicListBean.TopicItemBean> datas;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TopicListBean.TopicItemBean> getDatas() {
            return datas;
        }

        public void setDatas(List<TopicListBean.TopicItemBean> datas) {
            this.datas = datas;
        }
    }
}
