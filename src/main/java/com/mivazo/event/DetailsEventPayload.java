/*
 * Wraps a string-to-string map given to the constructor. getPairs hands back that same map object,
 * so changes made through it are shared.
 */
package com.mivazo.event;

import java.util.Map;

public class DetailsEventPayload {
    private static final String detailsEventTag = "FoundDetailsEvent";
    private Map<String, String> pairs;

    public Map<String, String> getPairs() {
        return pairs;
    }

    public DetailsEventPayload(Map<String, String> pairs) {
        this.pairs = pairs;
    }
}
