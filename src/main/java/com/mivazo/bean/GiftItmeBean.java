/*
 * Holds an ArrayList of entries and no status code or message. Each entry has an id, a name, a
 * description, an imgUrl string, an int type and a list of Integer values.
 */
package com.mivazo.bean;

import java.util.ArrayList;
import java.util.List;

public class GiftItmeBean {
    /**
     * Typed as ArrayList, so a setter call must pass that class, and the getter returns the stored
     * list itself rather than a copy.
     */
    private ArrayList<ShouldPlayItemInfo> data;

    public ArrayList<ShouldPlayItemInfo> getData() {
        return data;
    }

    public void setData(ArrayList<ShouldPlayItemInfo> data) {
        this.data = data;
    }

    public static class ShouldPlayItemInfo {
        private String description;
        /**
         * Holds boxed Integer elements, so an element can be null, and unboxing a null element
         * into an int throws NullPointerException.
         */
        private List<Integer> giftNums;
        private String id;
        private String imgUrl;
        private String name;
        private int type;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<Integer> getGiftNums() {
            return giftNums;
        }

        public void setGiftNums(List<Integer> giftNums) {
            this.giftNums = giftNums;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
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
