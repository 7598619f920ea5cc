/*
 * Holder with public fields for a name, a duration, a width and a height.
 */
package com.mivazo.event;

public class ItemInfo {
    public String name;
    public int duration;
    public int width;
    public int height;
}
