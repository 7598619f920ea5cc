/*
 * The outer class holds nothing; it groups ShouldPlayItemInfo, an entry made of description, id,
 * name and priceStr strings.
 */
package com.mivazo.bean;

public class VipListBean {

    public static class ShouldPlayItemInfo {
        private String description;
        private String id;
        private String name;
        /**
         * priceStr is text only, with no numeric price beside it, so any arithmetic needs a parse
         * that can fail on null or formatted input.
         */
        private String priceStr;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }
    }
}
