/*
 * Public-field pair of a label and its detail text.
 */
package com.mivazo.event;

public class LabelPair {
    public String label;
    public String detail;
}
