/*
 * Shares one EventBus built here instead of the library default, so senders and receivers must
 * both use getBus. attachComponent tries to add a component to the given subscriber's lifecycle
 * container and returns that component.
 */
package com.mivazo.event;

import de.greenrobot.event.EventBus;

import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

public class EventBusHelper {

    private EventBusHelper() {
    }

    private static final EventBus bus = new EventBus();

    public static BaseEventSubscriber attachComponent(Object subscriber, BaseEventSubscriber component) {
        LifeCycleComponentManager.tryAddComponentToContainer(component, subscriber);
        return component;
    }

    public static final EventBus getBus() {
        return bus;
    }
}
