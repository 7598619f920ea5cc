/*
 * Forwards each visibility change of the Android lifecycle to a LifeCycleComponentManager, so
 * every LifeCycleComponent added through addComponent is told about restarts, pauses, resumes,
 * stops and destruction. It also adds itself to AppManager in onCreate and removes itself in
 * onDestroy.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.common.AppManager;

import in.srain.cube.app.lifecycle.IComponentContainer;
import in.srain.cube.app.lifecycle.LifeCycleComponent;
import in.srain.cube.app.lifecycle.LifeCycleComponentManager;
import in.srain.cube.util.CubeDebug;

/**
 * 平台的Activity基类
 */
public abstract class MintsBaseActivity extends AppCompatActivity implements IComponentContainer {

    private static final boolean lifeCycleDebug = CubeDebug.DEBUG_LIFE_CYCLE;

    /**
     * One manager per activity instance; components added to it are notified by the overrides
     * below.
     */
    private LifeCycleComponentManager lifeCycleManager = new LifeCycleComponentManager();

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart only follows onStop, so this reports a return from fully hidden; onResume then
        // reports becoming fully visible.
        lifeCycleManager.onBecomesVisibleFromTotallyInvisible();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifeCycleManager.onBecomesPartiallyInvisible();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeCycleManager.onBecomesVisibleFromPartiallyInvisible();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifeCycleManager.onBecomesTotallyInvisible();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifeCycleManager.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public void addComponent(LifeCycleComponent lifeCycleComponent) {
        lifeCycleManager.addComponent(lifeCycleComponent);
    }
}
