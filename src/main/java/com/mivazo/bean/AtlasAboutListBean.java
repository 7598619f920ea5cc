/*
 * Declares two nested data holders and no outer fields. The first is a group entry with a code,
 * image string, name, number and type, and it owns a list of child entries. The second is the
 * child entry, with its own code, name, number and type, two description strings and a list of
 * strings. The outer class has no members and only groups the two types.
 */
package com.mivazo.bean;

import java.util.List;

public class AtlasAboutListBean {

    public static class ShouldPlayItemInfo {
        /**
         * Held by reference: the setter replaces the whole list and the getter hands back that
         * same list, not a copy.
         */
        private List<ShouldPlayItemImgs> children;
        private int code;
        private String img;
        private String name;
        /**
         * Kept as an int here, while the child type stores number as a String, so comparing or
         * summing the two needs a conversion.
         */
        private int number;
        private int type;

        public List<ShouldPlayItemImgs> getChildren() {
            return children;
        }

        public void setChildren(List<ShouldPlayItemImgs> children) {
            this.children = children;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

    public static class ShouldPlayItemImgs {
        /**
         * Null until set, and the setter accepts null like any other list, so code that iterates
         * it has to check for null first.
         */
        private List<String> childTypes;
        private int code;
        private String inviteDesc;
        private String name;
        private String number;
        private int type;
        private String noticeDesc;

        public List<String> getChildTypes() {
            return childTypes;
        }

        public void setChildTypes(List<String> childTypes) {
            this.childTypes = childTypes;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getInviteDesc() {
            return inviteDesc;
        }

        public void setInviteDesc(String inviteDesc) {
            this.inviteDesc = inviteDesc;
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

        public String getNoticeDesc() {
            return noticeDesc;
        }

        public void setNoticeDesc(String noticeDesc) {
            this.noticeDesc = noticeDesc;
        }
    }
}
