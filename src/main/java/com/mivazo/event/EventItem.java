/*
 * Public-field pair of an integer index and a text label.
 */
package com.mivazo.event;

public class EventItem {
    public int index;
    public String label;
}
