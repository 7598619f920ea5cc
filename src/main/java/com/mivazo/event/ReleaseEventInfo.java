/*
 * Holds a string map and a string list passed to the constructor. Both getters return the stored
 * objects themselves, so changes made through them are shared.
 */
package com.mivazo.event;

import java.util.ArrayList;
import java.util.Map;

public class ReleaseEventInfo {
    private static final String releaseEventTag = "FoundReleaseEvent";
    private Map<String, String> pairs;
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }

    public Map<String, String> getPairs() {
        return pairs;
    }

    public ReleaseEventInfo(Map<String, String> pairs, ArrayList<String> list) {
        this.pairs = pairs;
        this.list = list;
    }
}
