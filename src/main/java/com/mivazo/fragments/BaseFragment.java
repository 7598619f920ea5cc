package com.mivazo.fragments;

import android.support.v4.app.Fragment;

import in.srain.cube.app.lifecycle.IComponentContainer;
import in.srain.cube.app.lifecycle.LifeCycleComponent;
import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

/**
 * Base of the main tabs of CctvMainActivity, which keeps them in a SparseArrayCompat and hands
 * them to its FragmentPagerAdapter. Like the screens' MintsBaseActivity, it holds the lifecycle
 * components (event subscribers) that the tabs attach to themselves.
 */
public class BaseFragment extends Fragment implements IComponentContainer {

    private LifeCycleComponentManager lifeCycleManager = new LifeCycleComponentManager();

    @Override
    public void onResume() {
        super.onResume();
        lifeCycleManager.onBecomesVisibleFromPartiallyInvisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifeCycleManager.onBecomesPartiallyInvisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeCycleManager.onBecomesTotallyInvisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifeCycleManager.onDestroy();
    }

    @Override
    public void addComponent(LifeCycleComponent lifeCycleComponent) {
        lifeCycleManager.addComponent(lifeCycleComponent);
    }
}
