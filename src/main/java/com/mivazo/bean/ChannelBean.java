/*
 * Holds a reply of channel entries, with a status code and an ArrayList of entries set directly as
 * its result. Unlike the sibling replies, it has no message field and no paging wrapper. Each
 * entry keeps five strings and an int type.
 */
package com.mivazo.bean;

import java.util.ArrayList;

public class ChannelBean {
    private int retCode;
    /**
     * Typed as ArrayList rather than List, so a setter call must pass an ArrayList, and the getter
     * returns the stored list itself.
     */
    private ArrayList<ChannelInfo> result;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public ArrayList<ChannelInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<ChannelInfo> result) {
        this.result = result;
    }

    public static class ChannelInfo {
        private String channel;
        private String desc;
        private String icon;
        private String id;
        private String name;
        /**
         * An int, so it reads 0 until set; this class attaches no meaning to its values.
         */
        private int type;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
