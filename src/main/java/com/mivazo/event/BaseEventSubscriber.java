package com.mivazo.event;

import in.srain.cube.app.lifecycle.LifeCycleComponent;

/**
 * Base of the screens' event subscribers: subclasses declare public onEvent(...) methods and
 * receive what is posted on EventBusHelper's bus while registered. Attached to a screen through
 * EventBusHelper.attachComponent, it unregisters itself when the screen is destroyed.
 * Subclasses are public classes: EventBus calls onEvent by reflection from its own package.
 */
public abstract class BaseEventSubscriber implements LifeCycleComponent {

    private boolean registered;

    public synchronized void register() {
        if (!registered) {
            EventBusHelper.getBus().register(this);
            registered = true;
        }
    }

    public synchronized void unregister() {
        if (registered) {
            EventBusHelper.getBus().unregister(this);
            registered = false;
        }
    }

    @Override
    public void onBecomesPartiallyInvisible() {
    }

    @Override
    public void onBecomesVisible() {
    }

    @Override
    public void onBecomesTotallyInvisible() {
    }

    @Override
    public void onBecomesVisibleFromTotallyInvisible() {
    }

    @Override
    public void onDestroy() {
        unregister();
    }
}
