/*
 * Serves only as a namespace for the nested StoryItem type, which holds no state.
 */
package com.mivazo.bean;

public class StoryListBean {

    public static class StoryItem {
    }
}
