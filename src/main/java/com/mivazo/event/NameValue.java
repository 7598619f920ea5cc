/*
 * Public-field key and value strings, both null until assigned.
 */
package com.mivazo.event;

public class NameValue {
    public String key;
    public String value;
}
