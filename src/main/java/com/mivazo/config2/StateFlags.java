/*
 * Named int values for off (0) and on (1).
 */
package com.mivazo.config2;

public class StateFlags {
    public static int stateOff = 0;
    public static int stateOn = 1;
}
