/*
 * Wraps a return code and message around a list of entries, each holding a description, an icon
 * string and a name. The getters and setters only store and return values, with no checks or
 * copying.
 */
package com.mivazo.bean;

import java.util.List;

public class MivaZoPayListBean {
    private int retCode;
    private String message;
    /**
     * Stays null until setResult is called, so callers must check for null before iterating; an
     * empty list and a null list are different states here.
     */
    private List<ShouldPlayItemInfo> result;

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

    public List<ShouldPlayItemInfo> getResult() {
        return result;
    }

    public void setResult(List<ShouldPlayItemInfo> result) {
        this.result = result;
    }

    /**
     * The item has three string fields, all null until set, and no further logic.
     */
    public static class ShouldPlayItemInfo {
        private String desc;
        private String icon;
        private String name;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
