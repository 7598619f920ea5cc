/*
 * Holds one area record read through AreaDao: code identifies the area, name is its display text,
 * and superior holds the parent area's code, with "1" marking the top-level provinces.
 */
package com.mivazo.address;

public class Area {

    private String code;
    private String name;
    private String superior;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuperior() {
        return superior;
    }

    public void setSuperior(String superior) {
        this.superior = superior;
    }
}
