/*
 * Carries a string map and a string list set once in the constructor. The getters hand back those
 * same objects, so changes made through them are shared.
 */
package com.mivazo.event;

import java.util.ArrayList;
import java.util.Map;

public class ReleaseEventPayload {
    private static final String releaseEventTag = "FoundReleaseEvent";
    private Map<String, String> pairs;
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }

    public Map<String, String> getPairs() {
        return pairs;
    }

    public ReleaseEventPayload(Map<String, String> pairs, ArrayList<String> list) {
        this.pairs = pairs;
        this.list = list;
    }
}
