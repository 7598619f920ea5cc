package com.mivazo.timewheel;

/**
 * Told when the user starts turning a WheelView and when it settles on an item. The start is
 * reported both as onScrollingStarted and onChanging, the settled item as onScrollingFinished and
 * onChanged, so a listener overrides the pair it needs.
 */
public interface WheelChangeListener {

    default void onScrollingStarted(WheelView wheel) {
    }

    default void onScrollingFinished(WheelView wheel) {
    }

    default void onChanging(WheelView wheel) {
    }

    default void onChanged(WheelView wheel) {
    }
}
