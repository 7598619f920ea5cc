/*
 * Declares a smaller pair of group and child holders. The group has a name, number, type and a
 * list of children, and the child has a code, name, number and type. The outer class has no
 * members of its own.
 */
package com.mivazo.bean;

import java.util.List;

public class AtlasAddListBean {

    public static class ShouldPlayItemInfo {
        private List<ShouldPlayItemImgs> children;
        private String name;
        /**
         * An int here but a String in the child type below, so the two are not interchangeable
         * without parsing.
         */
        private int number;
        private int type;

        public List<ShouldPlayItemImgs> getChildren() {
            return children;
        }

        public void setChildren(List<ShouldPlayItemImgs> children) {
            this.children = children;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Unlike the child type in AtlasAboutListBean, this one carries no description strings and no
     * list, just code, name, number and type.
     */
    public static class ShouldPlayItemImgs {
        private int code;
        private String name;
        private String number;
        private int type;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
