/*
 * Holder with public fields for a URL, a width, a height, a title and a description.
 */
package com.mivazo.event;

public class ContentInfo {
    public String url;
    public int width;
    public int height;
    public String title;
    public String description;
}
