/*
 * An empty event whose type alone is the signal; it holds no data.
 */
package com.mivazo.event;

public class RefreshEvent {
    public RefreshEvent() {
    }
}
