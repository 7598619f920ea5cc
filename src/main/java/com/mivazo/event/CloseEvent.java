/*
 * An empty event; subscribers react to its type alone, since it carries no data.
 */
package com.mivazo.event;

public class CloseEvent {
    public CloseEvent() {
    }
}
