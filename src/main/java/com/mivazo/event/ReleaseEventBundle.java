/*
 * Carries a string map and a string list given together to the constructor. The getters return
 * those same objects, so callers share them with whoever built the bundle.
 */
package com.mivazo.event;

import java.util.ArrayList;
import java.util.Map;

public class ReleaseEventBundle {
    private static final String releaseEventTag = "FoundReleaseEvent";
    private Map<String, String> pairs;
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }

    public Map<String, String> getPairs() {
        return pairs;
    }

    public ReleaseEventBundle(Map<String, String> pairs, ArrayList<String> list) {
        this.pairs = pairs;
        this.list = list;
    }
}
