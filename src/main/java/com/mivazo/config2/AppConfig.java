/*
 * Holds one shared integer constant, DEFAULT_VALUE, set to zero.
 */
package com.mivazo.config2;

public class AppConfig {
    public static final int DEFAULT_VALUE = 0;
}
