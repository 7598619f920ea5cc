/*
 * Public-field holder for a single string, which is null until set.
 */
package com.mivazo.event;

public class TextHolder {
    public String text;
}
